/*
 * Groups one location's results: population density, land use, Srtm, address, one nearby person
 * record, one nearby road record and a list of Articles; every part is null until its setter runs.
 */
package com.beltero.android.entity;

import java.util.List;

public class Gisdata {
	private Densityofpopulation densityOfPopulation;
	private Landuse landuse;
	private Srtm srtm;
	private Address address;
	private Aroundpeople aroundPeople;
	private Aroundroad aroundRoad;
	private List<Articles> articles;
	
	/**
	 * Accessor names use lowercase spellings such as setDensityofpopulation while the field is
	 * densityOfPopulation, so bean property names and field names differ.
	 */
	public void setDensityofpopulation(Densityofpopulation densityofpopulation) {
		this.densityOfPopulation = densityofpopulation;
	}
	public Densityofpopulation getDensityofpopulation() {
		return densityOfPopulation;
	}
	
	public void setLanduse(Landuse landuse) {
		this.landuse = landuse;
	}
	public Landuse getLanduse() {
		return landuse;
	}
	
	public void setSrtm(Srtm srtm) {
		this.srtm = srtm;
	}
	public Srtm getSrtm() {
		return srtm;
	}

	public void setAddress(Address address) {
		this.address = address;
	}
	public Address getAddress() {
		return address;
	}
	
	public void setAroundpeople(Aroundpeople aroundpeople) {
		this.aroundPeople = aroundpeople;
	}
	public Aroundpeople getAroundpeople() {
		return aroundPeople;
	}
	
	public void setAroundroad(Aroundroad aroundroad) {
		this.aroundRoad = aroundroad;
	}
	public Aroundroad getAroundroad() {
		return aroundRoad;
	}
	
	public void setArticles(List<Articles> articles) {
		this.articles = articles;
	}
	public List<Articles> getArticles() {
		return articles;
	}
	
}
