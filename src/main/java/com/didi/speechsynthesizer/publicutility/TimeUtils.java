package com.didi.speechsynthesizer.publicutility;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /** Day key of the synthesizer statistics rows. */
    public static final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
