package app.ime.candidate;

import com.lib.imgeneralcoreso.JavaCandElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's answer for one input: the candidates for the bar, the single-word candidates for the
 * grid, the input text, and the text shown when the engine has nothing.
 */
public class CandidateResult {
    /**
     * Both lists start empty, never null unless replaced; the two texts start null.
     */
    public List<JavaCandElement> candidates = new ArrayList<>();
    public List<JavaCandElement> singleWordCandidates = new ArrayList<>();
    public String text;
    public String defaultText;
}
