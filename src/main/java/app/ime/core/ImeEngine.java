/*
 * A process-wide singleton that passes requests to the static native core ImGeneralCore: start-up,
 * text recommendation, personalised re-ranking, keyboard mode changes, dictionary persistence,
 * byte encryption and decryption, and shutdown. The instance holds no fields; all input state
 * lives in the core. fillCandidates and fillSingleWordCandidates first call recommend with the
 * input and then read up to MAX_CANDIDATES results back from the core. They convert each result
 * into a JavaCandElement and add it to a CandidateResult, and handleKey and
 * requestSyllableCandidates wrap fillCandidates with a fresh result.
 */
package app.ime.core;

import android.text.TextUtils;

import com.lib.imgeneralcoreso.ImGeneralCore;
import com.lib.imgeneralcoreso.JavaCandElement;
import com.lib.imgeneralcoreso.JavaGeneralCandidateElement;
import com.lib.imgeneralcoreso.JavaPersonalizeInerItem;

import app.common.Logger2;

import app.ime.candidate.CandidateResult;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IME 引擎层：封装 ImGeneralCore 的调用
 */
public class ImeEngine {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ImeEngine sInstance;
    public static ImeEngine getInstance() {
        if (sInstance == null) {
            synchronized (ImeEngine.class) {
                if (sInstance == null) sInstance = new ImeEngine();
            }
        }
        return sInstance;
    }

    public static final int MAX_CANDIDATES = 20; // 最大的候选词数目
    /**
     * 39, 63, 100, 32 and 8 are the ASCII codes of the apostrophe, question mark, lowercase d,
     * space and backspace.
     */
    public static final int KEY_APOSTROPHE = 39; // '
    public static final int KEY_QUESTION = 63; // ?
    public static final int KEY_D = 100;
    public static final int KEY_SPACE = 32;
    public static final int KEY_BACKSPACE = 8;
    public static final int KEY_CLEAR = 135;
    public static final int KEY_CODE_133 = 133;
    public static final int KEY_CODE_134 = 134;

    /**
     * 获取候选个数
     * @return 内核联想的候选个数
     */
    public static int getCandidateCount() {
        return ImGeneralCore.GetCandCount();
    }

    /**
     *
     * 初始化内核
     * @return 初始化成功与否状态
     */
    public boolean initEngine(int widthDp, int heightDp) {
        // The product name and settings are sent only when the core reports a successful start.
        boolean bInit = ImGeneralCore.Init(widthDp, heightDp);
        if (bInit) {
            // 设置产品名称
            ImGeneralCore.SetProductName("kiwi");
            // 内核设置，两项均关闭
            ImGeneralCore.Setting(false, false);
        }
        return bInit;
    }

    /**
     *
     * 候选词推荐接口
     * @param headInput 输入的 字符串
     * @param resNum  推荐候选词的数量
     */
    public void recommend(String headInput, int resNum){
        ImGeneralCore.Recommend(headInput, resNum);
    }

    /**
     * 个性化词语推荐接口
     *
     * @param param   个性化词语推荐的数据
     * @param indexes 待排序的条目
     * @return 个性化词语推荐的结果
     */
    public JavaPersonalizeInerItem[] inferPersonalizedSort(String param, JavaPersonalizeInerItem[] indexes) {
        // The parameter is trimmed and then exactly one trailing space is appended, so "  ab  " is
        // sent as "ab ". A null param throws.
        param = param.trim();
        return ImGeneralCore.InferPersonalizedSort(param +" ", indexes);
    }


    /**
     * 键盘模式切换接口
     *
     * @param keyboardMode 键盘模式
     * @param extra        扩展参数
     */
    public void switchKeyboardMode(int keyboardMode, int extra) {
        ImGeneralCore.SwitchKeyboardMode(keyboardMode, extra);
    }


    /**
     * 词典持久化接口
     */
    public void persistDict() {
        ImGeneralCore.PersistDict();
    }

    /**
     * 释放内核
     */
    public void release(){
        ImGeneralCore.UnInit();
        Logger2.logWarning("** CoreUnInit **");
    }

    /**
     * 解密入口
     *
     * @param encryStr 需要解密的内容
     * @return 返回明文字符串
     */
    public String decryptToString(byte[] encryStr) {
        int len = encryStr.length;
        // The output buffer is the same length as the input, so the core's decryption must produce
        // exactly that many bytes; the result is decoded as UTF-8.
        byte[] deryBuf = new byte[len];
        ImGeneralCore.DecryptData(encryStr, len, deryBuf);
        return new String(deryBuf, Charset.forName("UTF-8"));
    }

    /**
     * 加密入口
     *
     * @param anSwer 需要加密明文字符串
     * @return 密文字节码
     */
    public byte[] encryptString(String anSwer) {
        byte[] enctystr = anSwer.getBytes(StandardCharsets.UTF_8);
        int len = enctystr.length;
        // The ciphertext buffer matches the UTF-8 byte length of the plaintext, so multibyte
        // characters are counted in bytes, not chars.
        byte[] encryBuf = new byte[len];
        ImGeneralCore.EncryptData(enctystr, len, encryBuf);
        return encryBuf;
    }

    /**
     * 按键处理
     * @param key 当前按下的按键
     * @param inputString 用于获取候选的输入
     */
    public CandidateResult handleKey(int key, int mode, String keyString, String inputString) {
        CandidateResult candidateResult = new CandidateResult();
        Logger2.log("获取候选: handleKey key="+ key);
        // Both branches fill candidates the same way with offset 0, which replaces any earlier
        // list. The clear key additionally sets text to null, and mode and keyString do not affect
        // the result.
        if (key == KEY_CLEAR) {
            //清空文本
            candidateResult.text = null;
            fillCandidates(candidateResult, 0, inputString);
        }  else {
            //候选区填充数据
            fillCandidates(candidateResult, 0, inputString);
        }
        return candidateResult;
    }

    /**
     * 获取音节候选
     * @param keyStr 输入
     */
    public CandidateResult requestSyllableCandidates(String keyStr) {
        CandidateResult candidateResult = new CandidateResult();
        Logger2.logWarning("获取候选: requestSyllable");
        fillCandidates(candidateResult, 0, keyStr);
        return candidateResult;
    }
    /**
     * 填充候选结果
     * @param offset 小于等于 0 时先清空已有候选
     * @return 是否填充了候选
     */
    public boolean fillCandidates(CandidateResult candidateResult, int offset, String inputString) {
        List<JavaCandElement> candidates = null;
        if (candidateResult == null) {
            return false;
        }
        JavaGeneralCandidateElement[] javaCandElements;
        // Recommend must run before GetCandArray so that the array read back reflects this input;
        // at most MAX_CANDIDATES entries, starting at index 0, are requested.
        recommend(inputString, MAX_CANDIDATES);
        javaCandElements = ImGeneralCore.GetCandArray(0, MAX_CANDIDATES);
        if (javaCandElements != null) {
            Logger2.logWarning("获取内核联想候选:输入:"+inputString+"候选个数:"+javaCandElements.length);
            if (javaCandElements.length > 0) {
                candidates = new ArrayList<>();
                // 按文本去重并保持原顺序
                Map<String, JavaCandElement> candidateMap = new LinkedHashMap<>();
                for (JavaGeneralCandidateElement itemConfidence : javaCandElements) {
                    JavaCandElement itemConfidenceString = new JavaCandElement();
                    itemConfidenceString.m_text = itemConfidence.m_text;
                    itemConfidenceString.m_type = itemConfidence.m_type;
                    if (candidateMap.get(itemConfidence.m_text) == null) {
                        candidateMap.put(itemConfidence.m_text, itemConfidenceString);
                    }
                }
                Set<Map.Entry<String, JavaCandElement>> entries = candidateMap.entrySet();
                for (Map.Entry<String, JavaCandElement> itemConfidence : entries) {
                    Logger2.logWarning("内核联想候选文本:" + itemConfidence.getKey() +"type="+ itemConfidence.getValue().m_type);
                    candidateMap.entrySet();
                    candidates.add(itemConfidence.getValue());
                }
            } else if (!TextUtils.isEmpty(candidateResult.defaultText)) {
                Logger2.logWarning("内核联想显示默认候选");
                candidates = new ArrayList<>();
                JavaCandElement itemConfidenceString = new JavaCandElement();
                itemConfidenceString.m_text = candidateResult.defaultText;
                candidates.add(itemConfidenceString);
            }
        }
        boolean hasCandidates = false;
        if (candidates != null) {
            Logger2.logWarning("当前有候选");
            if (candidates.size() > 0) {
                // An offset of zero or less replaces the existing list, while a positive offset
                // appends to it; when nothing was found, the existing list is left untouched.
                if(offset <= 0){
                    candidateResult.candidates.clear();
                }
                candidateResult.candidates.addAll(candidates);
                hasCandidates = true;
            }
        } else {
            Logger2.logWarning("当前没有候选");
        }
        return hasCandidates;
    }

    /**
     * 填充单字对应的候选
     * @return 是否填充了候选
     */
    public boolean fillSingleWordCandidates(CandidateResult candidateResult, int offset, int pageSize, String inputString) {
        JavaGeneralCandidateElement[] javaCandElements;
        boolean hasCandidates = false;
        Logger2.logWarning("获取候选 updateSingleWord");
        recommend(inputString, MAX_CANDIDATES);
        javaCandElements = ImGeneralCore.GetCandArray(0, MAX_CANDIDATES);
        JavaCandElement[] singleWordCandidates = null;
        // Unlike fillCandidates, duplicates are kept and there is no default-text fallback.
        if (javaCandElements != null && javaCandElements.length > 0) {
            singleWordCandidates = new JavaCandElement[javaCandElements.length];
            for (int i = 0; i < javaCandElements.length; i++) {
                singleWordCandidates[i] = new JavaCandElement();
                singleWordCandidates[i].m_text = javaCandElements[i].m_text;
                singleWordCandidates[i].m_type = javaCandElements[i].m_type;
                Logger2.logWarning("updateSingleWord candidateText:"+javaCandElements[i].m_text);
            }
        }
        if (singleWordCandidates != null) {
            List<JavaCandElement> list = Arrays.asList(singleWordCandidates);
            Logger2.logInfo("CadidateMore", "candidateSingleWord list size:" + list.size());
            // The results are always appended; singleWordCandidates is never cleared here, so
            // repeated calls accumulate entries.
            candidateResult.singleWordCandidates.addAll(list);
            hasCandidates = true;
        } else {
            Logger2.logInfo("CadidateMore", "candidateSingleWord list size:" + 0);
        }
        return hasCandidates;
    }


}
