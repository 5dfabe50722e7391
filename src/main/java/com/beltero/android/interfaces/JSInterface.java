/*
 * Five no-argument actions an implementer must supply; none return a value.
 */
package com.beltero.android.interfaces;

public interface JSInterface {
	void finish();	void AddNavigationBar();	void removeNavigationBar();	void web_goback();
void fanhui();}
