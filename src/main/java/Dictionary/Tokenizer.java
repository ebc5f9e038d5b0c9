package Dictionary;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Splits a string on single-character delimiters. A run of delimiters counts as one separator, so
 * "a,,b" with "," gives "a" then "b".
 */
public final class Tokenizer implements Enumeration {
    private String      text;
    private int         textLength;
    private int         position;
    private String      delimiters;
    private String      extraDelimiters;
    private boolean     returnDelimiters;
    private boolean     atDelimiter;
    private int         searchLimit;
    private int         peekCount;
    private char        maxDelimiterChar;

    /**
     * Only entry point: no optional delimiters, and delimiters are not returned, so the
     * returnDelimiters branches stay inactive here.
     */
    public Tokenizer(String s, String delim) {
        this(s, delim, null);
    }
    private Tokenizer(String s, String inCoreDelim, String optDelim) {
        this(s, inCoreDelim, optDelim, false);
    }
    private Tokenizer(String s, String inCoreDelim, String optDelim,
                                boolean retDel) {

        setDelimiters(inCoreDelim, optDelim);
        // A null text throws NullPointerException after the delimiters are installed.
        if (s == null)  {
            throw new NullPointerException();
        }

        /* remember the string */
        text = s;
        textLength = s.length();
        atDelimiter = false;
        // position -1 means end of text. An empty string starts at the end and yields no tokens.
        position = (textLength > 0) ? 0 : -1;
        searchLimit = 0;
        peekCount = -1;

        /* remember whether to return delimiters */
        returnDelimiters = retDel;
        peekCount = -1;
    }
    private void setDelimiters(String inCoreDelim,
                                              String optDelim) {

        /* install the new delimiters */
        delimiters = inCoreDelim;
        extraDelimiters = optDelim;
        searchLimit = (position != -1) ? position : textLength;

        // Highest delimiter char, kept so that any char above it is rejected before the indexOf
        // calls.
        maxDelimiterChar = '\0';
        for (int i = 0; (delimiters != null) && (i < delimiters.length());
                                                                   i++) {
            if (maxDelimiterChar < delimiters.charAt(i))
            maxDelimiterChar = delimiters.charAt(i);
        }
        for (int i = 0; (extraDelimiters != null)
            && (i < extraDelimiters.length()); i++)
        {
            if (maxDelimiterChar < extraDelimiters.charAt(i))
            maxDelimiterChar = extraDelimiters.charAt(i);
        }

        peekCount = -1;
    }
    public final boolean hasMoreTokens() {

        /* "peek" at the next token so that we can tell if there are more */
        if (peekCount == 0) {
            return false;
        }
        if (peekCount > 0) {
            return true;
        }
        // Scans ahead on copies, then restores position and atDelimiter, so nextToken starts from
        // the same point.
        int  oldpos = position;
        boolean old = atDelimiter;
        int nextpos = position;
        boolean next = atDelimiter;
        boolean isTokenReady = scanToken();
        // The loop stops when scanToken no longer changes the state, which means the end was
        // reached with no token.
        while ((position != nextpos) || (atDelimiter != next)) {
            if (isTokenReady) {
                position = oldpos;
                atDelimiter = old;
                return true;
            }
            nextpos = position;
            next = atDelimiter;
            isTokenReady = scanToken();
        }
        position = oldpos;
        atDelimiter = old;
        return false;
    }
    public final String nextToken() {

        /* This method returns the next token in the string.  Assuming the
           delimiters are the same as used in the last scanToken() call,
           this routine only searches for the tokens returned by
           hasMoreTokens(). */
        int start = position;
        boolean isDelimiter = atDelimiter;
        boolean tkread = scanToken();
        // Skipped delimiters return false and move position, so the loop continues until a token
        // ends or the state stops changing.
        while ((position != start) || (atDelimiter != isDelimiter)) {

            if (tkread)  {
                peekCount--;
                if (atDelimiter) {
                    return "";
                }
                // A position of -1 means the token runs to the end of the text.
                return text.substring(start, (position != -1) ?
                                             position : textLength);
            }
            start = position;
            isDelimiter = atDelimiter;
            tkread = scanToken();
        }
        // All remaining tokens have been extracted, so throw NoSuchElement
        throw new NoSuchElementException();
    }
    /**
     * Returns true when a token ends at the new position. Returns false when a delimiter was
     * skipped or at the end of text.
     */
    private boolean  scanToken() {

        /* If position==-1, then we have hit the end of the string. Here, we
           mark the position after the last character to support empty-string
           delimiters;  if we're returning delimiters, we must return this
           null token if:
               1) last char in string is a delimiter,
            or 2) string is empty */
        if (returnDelimiters && !atDelimiter && (searchLimit == position ||
                (position == -1 && textLength == searchLimit))) {
            if (textLength == searchLimit) {

                /* string is empty */
                atDelimiter = true;
                return true;
            }

            /* last char in string is a delimiter */
            char thisChar = this.text.charAt(position);
            if (thisChar <= maxDelimiterChar) {

                /* check for a delimiter */
                if (((delimiters != null) &&
                         (delimiters.indexOf(thisChar) != -1)) ||
                        ((extraDelimiters != null) &&
                        (extraDelimiters.indexOf(thisChar) != -1))) {
                    atDelimiter = true;
                    return true;
                }
            }
        }

        int nextPos;
        if (position != -1) {
            char thisChar = this.text.charAt(position);

            /* This method checks to see if the current value of atDelimiter
               is valid; if we're returning delimiters and this is not the
               first token, we have a new delimiter if the previous and this
               character are both delimiters. */
            if (returnDelimiters && !atDelimiter && (position > searchLimit)) {
                char previousChar = this.text.charAt(position - 1);
                if ((thisChar <= maxDelimiterChar) &&
                  (previousChar <= maxDelimiterChar)) {
                    if ((((delimiters != null) &&
                             (delimiters.indexOf(thisChar) != -1)) ||
                            ((extraDelimiters != null) &&
                            (extraDelimiters.indexOf(thisChar) != -1))) &&
                            (((delimiters != null) &&
                             (delimiters.indexOf(previousChar) != -1)) ||
                            ((extraDelimiters != null) &&
                            (extraDelimiters.indexOf(previousChar) != -1)))) {
                        atDelimiter = true;
                        return true;
                    }
                }
            }

            /* Scan for the next point at which we must return... */
            int  nextDelimiter = -1;
            // Finds the next delimiter after the current char. It stays -1 when none remains, so
            // the token then ends the text.
            if (position < textLength - 1) {
                for (int i = position + 1; ; i++) {
                    char ch = this.text.charAt(i);
                    if (ch <= maxDelimiterChar) {
                        if (((delimiters != null) &&
                                 (delimiters.indexOf(ch) != -1)) ||
                                ((extraDelimiters != null) &&
                                (extraDelimiters.indexOf(ch) != -1))) {
                            nextDelimiter = i;
                            break;
                        }
                    }
                    if (i == textLength - 1) {
                        break;
                    }
                }
            }
            nextPos = nextDelimiter;

            /* Check to see if thisChar is a delimiter, and if so, return it
               if we're returning delimiters, or skip over it and keep
               looking.... */
            if ((thisChar <= maxDelimiterChar) &&
                   (((delimiters != null) &&
                         (delimiters.indexOf(thisChar) != -1)) ||
                        ((extraDelimiters != null) &&
                        (extraDelimiters.indexOf(thisChar) != -1)))) {
                // Optional delimiters end a token and are consumed. Core delimiters are skipped
                // and return false.
                if ((extraDelimiters != null) &&
                (extraDelimiters.indexOf(thisChar) != -1)) {

                    /* optional delimiters end the current token */
                    atDelimiter = false;
                    // Stepping past the last char sets position to -1, the end marker.
                    position = (position < textLength - 1) ? position+1 : -1;
                    return true;
                }

                /* skip over the delimiter */
                atDelimiter = false;

                /* get ready for next call */
                position = (position < textLength - 1) ? position+1 : -1;
                return false;
            }
        } else {

            /* We are at the end of the string. If we're returning delims,
               we can return the last sentinel if the string ends in a delim. */
            if (returnDelimiters && !atDelimiter && textLength > 0) {
                char thisChar = this.text.charAt(textLength - 1);
                if ((thisChar <= maxDelimiterChar) &&
                        (((delimiters != null) &&
                         (delimiters.indexOf(thisChar) != -1)) ||
                        ((extraDelimiters != null) &&
                        (extraDelimiters.indexOf(thisChar) != -1)))) {
                    atDelimiter = true;
                    return true;
                }
            }
            // End of text with nothing to return.
            return false;
        }
        position = nextPos;
        atDelimiter = false;
        return true;
    }

    public final boolean hasMoreElements() {
        return hasMoreTokens();
    }


    public final Object nextElement() {
        return nextToken();
    }
}
