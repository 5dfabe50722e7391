package com.beltero.android.entity;

/**
 * 安全物品类别
 */
public class Safearticlecategory {
}
