/*
 * Holds a text string and its integer frequency as public fields.
 */
package com.lib.imgeneralcoreso;

public class JavaCloudItem {
    public String hz;
	public int freq;
	public JavaCloudItem(String pHz,int pFreq) {
		hz = pHz;
		freq = pFreq;
	}

	public JavaCloudItem() {
	}
}
