package com.dormerex.core;

import android.text.SpannableStringBuilder;

import java.util.Locale;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import androidx.core.text.TextUtilsCompat;

/**
 * A utility class for formatting text for display in a potentially opposite-directionality context
 * without garbling. The directionality of the context is set at formatter creation and the
 * directionality of the text can be either estimated or passed in when known.
 */
public final class BidiFormatter {

    /**
     * Left-to-right mark and right-to-left mark.
     */
    public static final String LRM_STRING = Character.toString((char) 0x200E);
    public static final String RLM_STRING = Character.toString((char) 0x200F);

    /**
     * Returns the direction of the first strongly directional character in the input:
     * -1 for left-to-right, 1 for right-to-left, 0 if unknown.
     */
    public static int getEntryDirection(CharSequence text) {
        // isHtml is false here, so tags and entities count as ordinary characters.
        return new DirectionalityWalker(text, false).getEntryDirection();
    }

    /**
     * Returns the direction of the last strongly directional character in the input:
     * -1 for left-to-right, 1 for right-to-left, 0 if unknown.
     */
    public static int getExitDirection(CharSequence text) {
        return new DirectionalityWalker(text, false).getExitDirection();
    }

    /**
     * Walks a piece of text forward or backward to find its entry and exit directionality.
     */
    public static class DirectionalityWalker {
        /**
         * Holds the directionality of every char below 0x700, filled once when the class loads;
         * higher chars go to Character.getDirectionality on each call.
         */
        public static final byte[] DIR_TYPE_CACHE = new byte[0x700];

        static {
            for (int i = 0; i < DIR_TYPE_CACHE.length; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public final CharSequence text;
        public final boolean isHtml;
        public final int length;
        public int position;
        public char lastChar;

        public DirectionalityWalker(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            length = text.length();
        }

        // Replaces calls to Character.getDirectionality() with a much faster cached
        // table lookup.
        public static byte getCachedDirectionality(char c) {
            // Supplementary code points never reach this lookup; the surrogate branches in the
            // walkers query Character.getDirectionality directly.
            return c < DIR_TYPE_CACHE.length ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
        }

        /**
         * Returns the directionality of the character before the current position and moves back.
         */
        public byte previousDirectionality() {
            // Requires position > 0. A surrogate pair moves position back by two; an unpaired low
            // surrogate moves it back by one.
            lastChar = text.charAt(position - 1);
            if (Character.isLowSurrogate(lastChar)) {
                // Previous char is a low surrogate.
                int codePoint = Character.codePointBefore(text, position);
                position -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);  // Supplementary character found
            }
            position--;
            byte dir = getCachedDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '>') {  // For HTML, skip over any tag
                    dir = skipTagBackward();
                } else if (lastChar == ';') {  // For HTML, skip over an HTML entity
                    dir = skipEntityBackward();
                }
            }
            return dir;
        }

        /**
         * Returns the directionality of the character at the current position and moves forward.
         */
        public byte nextDirectionality() {
            // Requires position < length. A surrogate pair moves position forward by two; an
            // unpaired high surrogate moves it forward by one.
            lastChar = text.charAt(position);
            if (Character.isHighSurrogate(lastChar)) {
                // Next char is a high surrogate.
                int codePoint = Character.codePointAt(text, position);
                position += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);  // Supplementary character found
            }
            position++;
            byte dir = getCachedDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '<') {  // For HTML, skip over a tag
                    dir = skipTagForward();
                } else if (lastChar == '&') {  // For HTML, skip over an HTML entity
                    dir = skipEntityForward();
                }
            }
            return dir;
        }

        /**
         * Skips forward over an HTML tag. Called just after the '<' has been read.
         * If no tag end is found, the position is restored.
         */
        public final byte skipTagForward() {
            int initialPosition = position;
            while (position < length) {
                char c = lastChar = text.charAt(position++);
                switch (c) {
                    case '>':  // End of tag found
                        return Character.DIRECTIONALITY_WHITESPACE;
                    // Inside quotes a '>' does not end the tag. An unclosed quote runs to the end
                    // of the text, and the position is then restored.
                    case '"':  // Skip over a quoted attribute value inside the tag
                    case '\'':
                        while (position < length && (lastChar = text.charAt(position++)) != c) { /* no body */ }
                        break;
                    default:
                        break;
                }
            }
            // With no tag end, only the '<' itself is consumed, and it counts as a neutral.
            position = initialPosition;  // Reached end of text without finding tag end
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Skips backward over an HTML tag. Called just after the '>' has been read.
         * If no tag start is found, the position is restored.
         */
        public final byte skipTagBackward() {
            int initialPosition = position;
            loop:
            while (position > 0) {
                char c = lastChar = text.charAt(--position);
                switch (c) {
                    case '<':  // Start of tag found
                        return Character.DIRECTIONALITY_WHITESPACE;
                    // Another '>' before any '<' means this '>' did not close a tag, so the walk
                    // gives up and restores the position.
                    case '>':  // Encountered '>' while going backward: no tags inside tags.
                        break loop;
                    case '"':  // Skip over a quoted attribute value inside the tag
                    case '\'':
                        while (position > 0 && (lastChar = text.charAt(--position)) != c) { /* no body */ }
                        break;
                    default:
                        break;
                }
            }
            position = initialPosition;  // Reached end of text without finding tag start
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        // Skips forward over an HTML entity up to and including its ';'.
        public final byte skipEntityForward() {
            // Unlike the backward walk, a missing ';' leaves the position at the end of the text,
            // and the rest is still reported as whitespace.
            do {
                if (position >= length) {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
            } while ((lastChar = text.charAt(position++)) != ';');
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        // Skips backward over an HTML entity; restores the position if no '&' is found.
        public final byte skipEntityBackward() {
            int initialPosition = position;
            char c;
            while (position > 0) {
                c = lastChar = text.charAt(--position);
                if (c == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                // A ';' before any '&' means this ';' did not end an entity.
                if (c == ';') {
                    break;
                }
            }
            position = initialPosition;  // Reached start of text without finding entity
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Returns the direction of the first strongly directional character in the text,
         * taking explicit embeddings into account.
         */
        public int getEntryDirection() {
            // Returns -1, 1 or 0. The loop stops at the first strong character at level 0, or at
            // the first non-neutral character inside an embedding.
            position = 0;
            int firstNonEmptyEmbeddingLevel = 0;
            int lastEmbeddingDir = 0;
            int embeddingLevel = 0;
            while (position < length && firstNonEmptyEmbeddingLevel == 0) {
                switch (nextDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    // Boundary neutrals never decide the result, at any level.
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        embeddingLevel++;
                        lastEmbeddingDir = -1;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        embeddingLevel++;
                        lastEmbeddingDir = 1;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel--;
                        lastEmbeddingDir = 0;
                        break;
                    // At level 0 a weak or neutral character leaves firstNonEmptyEmbeddingLevel at
                    // 0, so the scan goes on.
                    default:
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }
            if (firstNonEmptyEmbeddingLevel == 0) {
                return 0;
            }
            // When no PDF came between the last opener and the deciding character, that opener's
            // direction is the answer.
            if (lastEmbeddingDir != 0) {
                return lastEmbeddingDir;
            }
            // Walk back to the embedding that opened the first non-empty level.
            while (position > 0) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    default:
                        break;
                }
            }
            return 0;
        }

        /**
         * Returns the direction of the last strongly directional character in the text,
         * taking explicit embeddings into account.
         */
        public int getExitDirection() {
            // Walks from the end. Going backward, a PDF opens a level and an opener closes one, so
            // the counting is the reverse of getEntryDirection.
            position = length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            while (position > 0) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        // Only the innermost level of the last non-neutral character is recorded;
                        // characters met earlier in the text do not change it.
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        // An opener at the recorded level decides the result. Example: RLE, '1',
                        // PDF gives level 1 at the PDF, records level 1 at '1', and returns 1 at
                        // the RLE.
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    default:
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }
            return 0;
        }
    }

    /**
     * Bit in flags tested by getStereoReset; the shared default instances set only this bit.
     */
    private static final int FLAG_STEREO_RESET = 2;

    /**
     * The default text direction heuristic.
     */
    public static final TextDirectionHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC =
            TextDirectionHeuristics.FIRSTSTRONG_LTR;

    public static final BidiFormatter DEFAULT_LTR_INSTANCE =
            new BidiFormatter(false, FLAG_STEREO_RESET, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public static final BidiFormatter DEFAULT_RTL_INSTANCE =
            new BidiFormatter(true, FLAG_STEREO_RESET, DEFAULT_TEXT_DIRECTION_HEURISTIC);

    /* value configured by constructor */
    public final boolean isRtlContext;
    public final int flags;
    public final TextDirectionHeuristic defaultTextDirectionHeuristic;

    /**
     * Whether the output should do "stereo reset": i.e., put the trailing Unicode BiDi mark that
     * matches the context directionality at the end of each formatted string.
     */
    public boolean getStereoReset() {
        return (flags & FLAG_STEREO_RESET) != 0;
    }

    /**
     * Factory for creating an appropriate instance of BidiFormatter for the default locale.
     * The easiest ways to get an instance is by calling getInstance().
     */
    public static final class Builder {
        public boolean isRtlContext;
        public int flags;
        public TextDirectionHeuristic defaultTextDirectionHeuristic;

        public Builder() {
            // Reads the default locale when the builder is created, not when build() runs.
            initialize(isRtlLocale(Locale.getDefault()));
        }

        public static BidiFormatter getInstanceFor(boolean isRtlContext) {
            return isRtlContext
                    ? DEFAULT_RTL_INSTANCE
                    : DEFAULT_LTR_INSTANCE;
        }

        public final void initialize(boolean isRtlContext) {
            this.isRtlContext = isRtlContext;
            defaultTextDirectionHeuristic = DEFAULT_TEXT_DIRECTION_HEURISTIC;
            flags = FLAG_STEREO_RESET;
        }

        public BidiFormatter build() {
            // Default settings return one of the two shared instances, so callers must not expect
            // a distinct object from each build.
            if (flags == FLAG_STEREO_RESET && defaultTextDirectionHeuristic ==
                    DEFAULT_TEXT_DIRECTION_HEURISTIC) {
                return getInstanceFor(isRtlContext);
            }
            return new BidiFormatter(isRtlContext, flags, defaultTextDirectionHeuristic);
        }
    }

    /**
     * Returns an appropriate BidiFormatter for the current locale.
     */
    public static BidiFormatter getInstance() {
        // Each call builds anew, so a change to the default locale shows up on the next call.
        return new BidiFormatter.Builder().build();
    }

    /**
     * Returns true if the directionality of the locale is RTL.
     */
    public static boolean isRtlLocale(Locale locale) {
        // Only a layout direction of exactly 1 counts as RTL.
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1;
    }

    public BidiFormatter(boolean isRtlContext, int flags,
                         TextDirectionHeuristic heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.defaultTextDirectionHeuristic = heuristic;
    }

    /**
     * Returns "" or LRM or RLM, depending on the actual and assumed context directionalities, and
     * a text's "exit direction".
     *
     * @param str        the string after which the mark would be placed
     * @param heuristic  the heuristic deciding whether str is right-to-left
     */
    public final String getTrailingMark(CharSequence str,
                                        TextDirectionHeuristic heuristic) {
        // LTR context gets LRM when the text is RTL overall or ends in RTL; RTL context gets RLM
        // when the text is LTR overall or ends in LTR. For example, LTR text ending in an RTL word
        // in an LTR context gets LRM.
        final boolean isRtl = heuristic.isRtl(str,0,str.length());
        if (!isRtlContext &&
                (isRtl || getExitDirection(str) == 1)) {
            return LRM_STRING;
        }
        if (isRtlContext &&
                (!isRtl || getExitDirection(str) == -1)) {
            return RLM_STRING;
        }
        return "";
    }

    /**
     * Same rules as getTrailingMark, but judged by the first strong direction; the mark goes
     * before the text.
     */
    public final String getLeadingMark(CharSequence str,TextDirectionHeuristic heuristic) {
        final boolean isRtl = heuristic.isRtl(str,0,str.length());
        if (!isRtlContext &&
                (isRtl || getEntryDirection(str) == 1)) {
            return LRM_STRING;
        }
        if (isRtlContext &&
                (!isRtl || getEntryDirection(str) == -1)) {
            return RLM_STRING;
        }
        return "";
    }

    /**
     * Wraps a string of unknown directionality with Unicode bidi marks so that it neither
     * gets garbled nor garbles what follows it in the context directionality.
     */
    public CharSequence unicodeWrap(CharSequence str) {
        return unicodeWrapSpanned(str,defaultTextDirectionHeuristic,true);
    }

    public CharSequence unicodeWrapSpanned(CharSequence str,TextDirectionHeuristic heuristic,boolean isolate) {
        // Null input gives null output; an empty string still gets any marks the rules call for.
        if (str == null) {
            return null;
        }
        // The heuristic chooses the embedding, and its verdict also sets the fixed LTR or RTL
        // heuristic passed to the mark helpers.
        final boolean isRtl = heuristic.isRtl(str,0,str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The leading mark needs both stereo reset and isolate, but the trailing mark needs only
        // isolate. With defaults, an RTL string in an LTR context becomes LRM, RLE, the string,
        // PDF, LRM.
        if (getStereoReset() && isolate) {
            result.append(getLeadingMark(str, isRtl ?
                    TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR));
        }
        if (isRtl != isRtlContext) {
            // RLE or LRE, closed by PDF
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else {
            result.append(str);
        }
        if (isolate) {
            result.append(getTrailingMark(str, isRtl ?
                    TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR));
        }
        return result;

    }

    /**
     * String variant of {@link #unicodeWrap(CharSequence)}.
     */
    public String unicodeWrapString(String str) {
        return unicodeWrapStringWith(str,defaultTextDirectionHeuristic,true);
    }

    public String unicodeWrapStringWith(String str,TextDirectionHeuristic heuristic,boolean isolate) {
        if (str == null) {
            return null;
        }
        // toString drops any spans carried by the built text.
        return unicodeWrapSpanned(str,heuristic,isolate).toString();
    }
}
