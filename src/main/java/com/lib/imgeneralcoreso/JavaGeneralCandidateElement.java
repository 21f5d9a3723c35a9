/*
 * Candidate record returned in arrays by ImGeneralCore.GetCandArray, with public text, type and
 * frequency fields.
 */
package com.lib.imgeneralcoreso;

public class JavaGeneralCandidateElement {
	public String m_text = "";
	public int m_type = 0;
	public int m_freq = 0;
	public static int CANDIDATE_COMMONLY = 41;
	public static int CANDIDATE_CONTACT = 26;
	public static int CANDIDATE_CLOUD = 9;
	public static int CANDIDATE_CLOUD_LX = 32;
}
