/*
 * Wraps one list of Safearticlecategory entries, null until set and returned as the same
 * reference.
 */
package com.beltero.android.entity;

import java.util.List;

public class Articles {
	private List<Safearticlecategory> safearticlecategory;
	public void setSafearticlecategory(List<Safearticlecategory> safearticlecategory) {
		this.safearticlecategory = safearticlecategory;
	}
	public List<Safearticlecategory> getSafearticlecategory() {
		return safearticlecategory;
	}
	
}
