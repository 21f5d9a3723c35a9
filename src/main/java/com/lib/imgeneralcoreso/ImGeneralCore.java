/*
 * Static JNI bridge to the native ImGeneralCore library, which is loaded once when the class is
 * first initialized. Every method is native, so arguments and results pass straight into native
 * code. Results come back as arrays of the Java* record classes, and cloud results go back through
 * SetCloudResponse.
 */
package com.lib.imgeneralcoreso;

public class ImGeneralCore{

	static
	{
		// If the library cannot be found, class initialization fails with UnsatisfiedLinkError and
		// none of the methods here can be used.
		System.loadLibrary("ImGeneralCore");
	}
	
	public static int KAZAKH_42	 		= 1 << 4;
	public static int RUSSIA_31	 		= 1 << 5;
	public static int ENGLISH_26 	= 1 << 6;

	/**
	 * Same bit values, 16, 32 and 64, as the three constants above under other names.
	 */
	public static int KAZACH	 		= 1 << 4;
	public static int RUSSIA	= 1 << 5;
	public static int ENGLISH = 1 << 6;
	

	public static native void SetAppName(String appName);


	public static native void SetProductName(String productName);


	public static native boolean Recommend(String unique, int type);

	public static native boolean SetUsefulExpression(String phraseId, String byteContent);


	public static native void PersistDict();


	public static native JavaPersonalizeInerItem[] InferPersonalizedSort(String inUniqueCont,
																		 JavaPersonalizeInerItem[] itemName);

	public static native boolean InferSelect(String inUniqueCont, String phraseId);


	public static native void Setting(boolean useCloud, boolean sentencePrediction);

	public static native String GetUserDataFolder();

	public static native String GetDictDownloadFolder();

	
	public static native int ImportContacts(String[] contacts);

	public static native boolean ClearContacts();




	public static native boolean Init(int language, int type);


	public static native void UnInit();


	public static native int GetCandCount();


	public static native JavaGeneralCandidateElement[] GetCandArray(int baseIdx, int requestCount);

	public static native boolean SetCloudResponse(JavaCloudData[] cloudData);


	public static native boolean SwitchKeyboardMode(int type, int kbType);


    public static native boolean EncryptData(byte[] iniput, int length, byte[] output);

	public static native boolean DecryptData(byte[] iniput, int length, byte[] output);
}
