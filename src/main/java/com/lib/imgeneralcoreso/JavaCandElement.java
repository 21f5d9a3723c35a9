/*
 * Mutable candidate record whose public fields are read and written directly; defaults are empty
 * text, type 0 and index -1, and toString prints every instance field for logging.
 */
package com.lib.imgeneralcoreso;

public class JavaCandElement {
	public String m_text = "";
	public int m_type = 0;
	public boolean m_isOpenIC = false;
	public int m_idx = -1;
	public String m_zhuyin;
	public int m_pyTp = 0;
	public int m_pos;
	public static int CANDIDATE_CLOUD_INPUT = 99;
	public static int CANDIDATE_CLOUD_LX = 17;

	@Override public String toString() {
		return "JavaCandElement{" +
				"m_type=" + m_type +
				", m_text='" + m_text + '\'' +
				", m_idx=" + m_idx +
				", m_zhuyin='" + m_zhuyin + '\'' +
				", m_pyTp=" + m_pyTp +
				", m_pos=" + m_pos +
				", m_isOpenIC=" + m_isOpenIC +
				'}';
	}
}
