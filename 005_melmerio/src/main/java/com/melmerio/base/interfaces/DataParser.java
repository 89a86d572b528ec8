/*
 * Declares an int-returning check and two-way copying between a form and a bean object.
 */
package com.melmerio.base.interfaces;

public interface DataParser {
	
	public int Verify();
	
	public void Form2Bean(Object Bean);
	
	public void Bean2Form(Object Bean);
}
