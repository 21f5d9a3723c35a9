/*
 * Holds the state of one composition: a StringBuffer of typed characters with a cursor, an array
 * of segment boundaries into it, a base text whose first segmentIndex characters are already
 * chosen, and the candidate list with its page offsets. insertChar, moveCursorBySegment,
 * moveCursorToEdge and clearComposing change the buffer and cursor. refreshDisplay rebuilds
 * composedText, displayText and the prefix length from them, then calls loadPage(0).
 * setCompletions, resetCandidatesWith and selectCandidate replace the candidates after
 * clearCandidates, which leaves pageOffsets and pageStarts holding a single 0 so page 0 exists.
 * Prediction and completion behaviour depends on the owning MainInputIME's imeState.
 */
package ime.keyboard.model;

import android.view.inputmethod.CompletionInfo;

import com.draviria.universal.inputmethod.input.MainInputIME;

import app.common.Logger2;

import java.util.List;
import java.util.Vector;

/**
 * 候选管理器
 */
public class CandidateManager {
    /**
     * Once a page has at least this many candidates past its start offset, loadPage returns true
     * without touching loadedCount.
     */
    private static final int MAX_LOAD_COUNT = 150;
    /**
     * isComposingLong starts reporting true at one less than this, i.e. from 27 characters.
     */
    private static final int MAX_COMPOSING_LENGTH = 28;

    private StringBuffer composingBuffer;
    /**
     * Only its first segmentIndex characters are used, as the prefix of composedText, displayText
     * and getFullCandidate results.
     */
    private String baseText;
    private int segmentIndex;
    private int prefixLength;
    private String composedText;
    private String displayText;
    private int displayLength;
    /**
     * Zero makes refreshDisplay use composedText as displayText; a positive value switches it to
     * the spaced layout and shortens prefixLength.
     */
    private int committedLength;
    private int cursorPos;
    private boolean complete;
    /**
     * Read as segmentBounds[i + 1] and segmentBounds[i + 2] for i up to segmentIndex, so it needs
     * at least segmentIndex + 2 entries; a length of exactly segmentIndex + 2 marks the
     * composition complete.
     */
    private int[] segmentBounds;
    private MainInputIME inputMethod;

    public List<String> candidates = new Vector();
    public int candidateCount;
    public List<String> pendingCandidates = new Vector();
    /**
     * Candidate index at which each page starts; page i spans pageOffsets[i] to pageOffsets[i +
     * 1], so a page's size is known only once the next offset has been recorded.
     */
    public Vector<Integer> pageOffsets = new Vector();
    public Vector<Integer> pageStarts = new Vector();
    public CompletionInfo[] completions;
    /**
     * -1 means no selection; snapCursorToSegment falls back to a one-character selection only
     * while this is still negative.
     */
    public int selectedIndex = -1;

    private int loadedCount = 0;
    public boolean atSegmentEnd;

    public CandidateManager(MainInputIME inputMethod) {
        this.inputMethod = inputMethod;
        composingBuffer = new StringBuffer();
        committedLength = 0;
    }

    /**
     * A negative count is stored as 0 and the text fields stay unchanged. Otherwise composedText
     * is the base prefix plus the buffer from the boundary after the current segment onward. Any
     * exception, such as an index outside segmentBounds, zeroes the count and empties
     * composedText. loadPage(0) runs in both of those cases.
     */
    private void refreshDisplay(int candidateCount) {//刷新候选
        this.candidateCount = candidateCount;
        if (candidateCount < 0) {
            this.candidateCount = 0;
            return;
        }
        try {
            composingBuffer.replace(0, composingBuffer.length(), "");
            if (cursorPos > composingBuffer.length()) {
                cursorPos = composingBuffer.length();
            }
            composedText =
                    baseText.substring(0, segmentIndex) + composingBuffer.substring(segmentBounds[segmentIndex + 1]);
            prefixLength = composedText.length();
            // Removes the uncommitted tail from the prefix: with a buffer of 10 characters and
            // committedLength 6, prefixLength drops by 4.
            if (committedLength > 0) {
                prefixLength -= (composingBuffer.length() - committedLength);
            }
            if (committedLength == 0) {
                displayText = composedText;
                displayLength = displayText.length();
            } else {
                displayText = baseText.substring(0, segmentIndex);
                // Appends each segment after the current one and adds a space after segments
                // ending before committedLength, so only the committed part is split into words;
                // displayLength then marks where the unspaced tail begins.
                for (int i = segmentIndex + 1; i < segmentBounds.length - 1; ++i) {
                    displayText += composingBuffer.substring(segmentBounds[i], segmentBounds[i + 1]);
                    if (segmentBounds[i + 1] < committedLength) {
                        displayText += " ";
                    }
                }
                displayLength = displayText.length();
                if (committedLength < composingBuffer.length()) {
                    displayText += composingBuffer.substring(committedLength);
                }
            }
            // Complete when the current segment is the last one that segmentBounds describes.
            complete = segmentBounds.length == segmentIndex + 2;
        } catch (Exception localException) {
            this.candidateCount = 0;
            composedText = "";
        }
        loadPage(0);
    }

    public int getCommittedLength() {
        return committedLength;
    }

    public boolean isCandidatesEmpty() {//候选为空
        return candidates.size() == 0;
    }

    public boolean isComposingLong() {
        return composingBuffer.length() >= MAX_COMPOSING_LENGTH - 1;
    }

    public int getComposingLength() {
        return composingBuffer.length();
    }

    /**
     * Only -1, 0 and +1 are accepted; other values are ignored. If the cursor sits on the boundary
     * segmentBounds[i + 1], the step grows to a whole segment: backward to segmentBounds[i] unless
     * i is 0, forward to segmentBounds[i + 2] unless i equals segmentIndex. With bounds {0,3,5,9},
     * segmentIndex 1 and cursor 3, a +1 becomes 5 - 3 = 2 and the cursor lands on 5, while -1
     * stays -1 because i is 0. The result is clamped to 0..buffer length.
     */
    public void moveCursorBySegment(int off) {
        if (off > 1 || off < -1) return;
        if (off != 0) {

            for (int i = 0; i <= segmentIndex; ++i) {
                if (cursorPos == segmentBounds[i + 1]) {
                    if (off < 0) {
                        if (i <= 0) break;
                        off = segmentBounds[i] - segmentBounds[i + 1];
                        break;
                    }
                    if (i >= segmentIndex) break;
                    off = segmentBounds[i + 2] - segmentBounds[i + 1];
                    break;
                }
            }
        }
        cursorPos += off;
        if (cursorPos < 0) {
            cursorPos = 0;
        } else if (cursorPos > composingBuffer.length()) {
            cursorPos = composingBuffer.length();
        }
    }

    public void moveCursorToEdge(boolean isBackward) {
        if (isBackward) {
            cursorPos = 0;
            return;
        }
        cursorPos = composingBuffer.length();
    }

    /**
     * True only when the next page's start offset is recorded and still lies below candidateCount.
     */
    public boolean hasNextPage(int onPageBefore) {
        if (pageOffsets.size() <= onPageBefore + 1) {
            return false;
        }
        return !(pageOffsets.elementAt(onPageBefore + 1) >= candidateCount);
    }

    /**
     * A page counts only when its end offset, the next entry in pageOffsets, is already recorded.
     */
    public boolean hasPage(int pageIndex) {
        if (pageIndex < 0) return false;
        return pageOffsets.size() > pageIndex + 1;
    }

    /**
     * completions must not be null, because its length becomes candidateCount; the candidates list
     * itself stays empty after clearCandidates.
     */
    public void setCompletions(CompletionInfo[] completions) {
        clearCandidates();
        this.completions = completions;
        this.candidateCount = completions.length;
        loadPage(0);
        complete = false;
    }

    /**
     * When the cursor lies inside a segment, in the range (segmentBounds[i + 1], segmentBounds[i +
     * 2]], that segment's index i is selected, the cursor moves to its start and atSegmentEnd is
     * set. With bounds {0,3,5}, segmentIndex 1 and cursor 5, i = 0 matches and the cursor moves to
     * 3. Otherwise, if nothing was selected before, the cursor steps back one character and that
     * position becomes the selection. A cursor at 0 changes nothing.
     */
    public void snapCursorToSegment() {
        if (cursorPos > 0) {
            for (int i = 0; i < segmentIndex; ++i) {
                if (segmentBounds[i + 2] >= cursorPos && segmentBounds[i + 1] < cursorPos) {
                    selectedIndex = i;
                    cursorPos = segmentBounds[i + 1];
                    atSegmentEnd = true;
                    break;
                }
            }
            if (selectedIndex < 0) {
                selectedIndex = cursorPos - 1;
                cursorPos -= 1;
                atSegmentEnd = false;
            }
        }
    }

    /**
     * Returns false for a negative page or one with no recorded start. Returns true when a later
     * offset already exists, or when at least MAX_LOAD_COUNT candidates lie past this page's
     * start. Otherwise it returns whether any candidates lie beyond the page start.
     */
    public boolean loadPage(int pageNumber) {//添加分页
        if (pageNumber < 0)
            return false;
        if (pageOffsets.size() <= pageNumber) {
            return false;
        } else if (pageOffsets.size() > pageNumber + 1) {
            return true;
        } else if (candidates.size() - pageOffsets.elementAt(pageNumber) >= MAX_LOAD_COUNT) {
            return true;
        }
        if (loadedCount < candidates.size() || candidates.size() == 0) {
            loadedCount += pageOffsets.elementAt(pageNumber).intValue();
            Logger2.logWarning("pageNo: " + String.valueOf(pageOffsets.elementAt(pageNumber)));
        }
        return pageOffsets.elementAt(pageNumber) < candidates.size();
    }

    /**
     * A null candidate is ignored and the current list stays; otherwise the list becomes exactly
     * this one entry.
     */
    public void resetCandidatesWith(CharSequence candidate) {
        if (candidate == null) return;
        clearCandidates();
        candidates.add(candidate.toString());
        candidateCount = 1;
        loadPage(0);
        complete = false;
    }

    /**
     * Clears composition text, cursor and candidates; segmentBounds, selectedIndex and completions
     * keep their values.
     */
    public void reset() {
        Logger2.logWarning("重置候选信息");
        composingBuffer.delete(0, composingBuffer.length());
        committedLength = 0;
        cursorPos = 0;
        baseText = "";
        segmentIndex = 0;
        complete = false;
        composedText = "";
        displayText = "";
        prefixLength = 0;
        displayLength = 0;
        loadedCount = 0;
        clearCandidates();
    }

    public void clearCandidates() {
        candidates.clear();
        pendingCandidates.clear();
        candidateCount = 0;
        pageOffsets.clear();
        // Re-adding the start of page 0 keeps loadPage(0), getPageStart(0) and getPageSize from
        // reading an empty vector.
        pageOffsets.add(0);
        pageStarts.clear();
        pageStarts.add(0);
    }

    public boolean isComplete() {
        return complete;
    }

    public void setPendingText(String pending) {
        Logger2.log("刷新待确认文本:" + pending);
        composedText = pending;
        displayLength = pending.length();
        displayText = pending;
    }

    /**
     * With replace set, the buffer is emptied first so the character becomes its only content; the
     * character is inserted at the cursor and the cursor advances past it, so typing in the middle
     * keeps the cursor after the new character.
     */
    public void insertChar(char c, boolean replace) {
        if (replace) {
            composingBuffer.delete(0, composingBuffer.length());
            committedLength = 0;
            cursorPos = 0;
        }
        composingBuffer.insert(cursorPos, c);
        ++cursorPos;
    }

    /**
     * True when composedText holds nothing beyond the base prefix, e.g. after selectCandidate sets
     * both to the selected text.
     */
    public boolean isFullyComposed() {
        return composedText.length() == segmentIndex;
    }

    public boolean isCompletionState() {
        return MainInputIME.ImeState.STATE_APP_COMPLETION == inputMethod.imeState;
    }

    public char charAt(int index) {
        return composingBuffer.charAt(index);
    }

    public boolean endsWithApostrophe() {
        // Guards against a cursor past the buffer end, which would make charAt throw.
        if (composingBuffer.length() < cursorPos) return false;
        return cursorPos > 0 && composingBuffer.charAt(cursorPos - 1) == '\'';
    }

    /**
     * In prediction state the current candidates are kept; in any other state they are cleared and
     * the display is rebuilt with a count of 0.
     */
    public void refreshIfNotPredicting(int unused) {//刷新候选
        if (inputMethod.imeState != MainInputIME.ImeState.STATE_PREDICT) {
            clearCandidates();
            refreshDisplay(0);
        }
    }

    /**
     * Acts only in prediction state with an index inside candidateCount. The chosen text is read
     * before clearCandidates empties the list. It then becomes the sole candidate and the new base
     * text, with segmentIndex and prefixLength equal to its length, an empty buffer and complete
     * set.
     */
    public void selectCandidate(int index) {
        if (MainInputIME.ImeState.STATE_PREDICT == inputMethod.imeState && index >= 0 && index < candidateCount) {
            String selected = candidates.get(index);
            clearCandidates();
            candidates.add(selected);
            candidateCount = 1;
            composingBuffer.replace(0, composingBuffer.length(), "");
            cursorPos = 0;
            baseText = selected;
            segmentIndex = baseText.length();
            composedText = baseText;
            prefixLength = segmentIndex;
            complete = true;
        }
    }

    public void clearPending() {
        pendingCandidates.clear();
    }

    public void clearComposing() {
        composingBuffer.delete(0, composingBuffer.length());
        cursorPos = 0;
        committedLength = 0;
    }

    public boolean isPositive(int n) {
        return n > 0;
    }

    public int getDisplayLength() {
        return displayLength;
    }

    public int getPrefixLength() {
        return prefixLength;
    }

    public String getCandidate(int index) {
        if (index >= 0 && index < candidates.size()) {
            return candidates.get(index);
        }
        return null;
    }

    public String getComposedText() {
        return composedText;
    }

    public String getPrefixText() {
        // prefixLength must not exceed composedText's length, or substring throws.
        return composedText.substring(0, prefixLength);
    }

    public String getDisplayText() {
        return displayText;
    }

    //-----give composing content
    public String getFullCandidate(int index) {
        try {
            return baseText.substring(0, segmentIndex) + candidates.get(index);
        } catch (Exception e) {
            return "";
        }
    }

    public int getPageSize(int pageIndex) {//获取page size
        // Returns 0 until the following page's start offset is recorded.
        if (pageOffsets.size() <= pageIndex + 1) {
            return 0;
        }
        return pageOffsets.elementAt(pageIndex + 1) - pageOffsets.elementAt(pageIndex);
    }

    public int getPageStart(int pageIndex) {
        // A page index with no recorded start reports candidateCount, i.e. the end of the list.
        if (pageOffsets.size() < pageIndex + 1)
            return candidateCount;
        return pageOffsets.elementAt(pageIndex).intValue();
    }

    public int getCursor() {
        return cursorPos;
    }

    /**
     * Each segment lying wholly left of the cursor counts as one position instead of its length.
     * With bounds {0,3,5,9}, segmentIndex 2 and cursor 7, the segment 3..5 ends at or before 7, so
     * 7 - 2 + 1 = 6; the segment 5..9 ends after 7 and is skipped.
     */
    public int getCursorWithoutSeparators() {
        int result = cursorPos;
        for (int i = 0; i < segmentIndex; ++i) {
            if (cursorPos < segmentBounds[i + 2]) continue;
            result = result - (segmentBounds[i + 2] - segmentBounds[i + 1]) + 1;
        }
        return result;
    }

    public int getSegmentCursor() {
        int cursor = getCursorWithoutSeparators();
        // Adds one for each later boundary, from segmentBounds[segmentIndex + 2] up to but
        // excluding the last entry, that lies before the cursor.
        for (int segment = segmentIndex + 2; segment < segmentBounds.length - 1 && cursorPos > segmentBounds[segment]; ++segment) {
            ++cursor;
        }
        return cursor;
    }

    public int getPrefixIndex() {
        return segmentIndex;
    }

    public String getBaseText() {
        return baseText;
    }

    public StringBuffer getComposingBuffer() {
        return composingBuffer;
    }

    public int getFirstBound() {
        return segmentBounds[0];
    }

    public int[] getBounds() {
        return segmentBounds;
    }

}
