/*
 * Pairs a preceding text with its cloud items, for passing to ImGeneralCore.SetCloudResponse.
 */
package com.lib.imgeneralcoreso;

public class JavaCloudData {
	public String m_precedingText;
	public JavaCloudItem[] m_itemArr;
	public JavaCloudData(String precedingText,JavaCloudItem[] itemArr) {
		m_precedingText = precedingText;
		m_itemArr = itemArr;
	}

	public JavaCloudData() {
	}
}
