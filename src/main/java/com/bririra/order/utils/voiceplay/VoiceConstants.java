/*
 * Holds the sound keys that fill the %s in tts_%s.mp3 to pick the clip for a spoken unit, a word
 * or a prompt.
 */
package com.bririra.order.utils.voiceplay;

public class VoiceConstants {
    /**
     * The %s takes one of the keys below or a single digit character.
     */
    public static final String FILE_PATH = "sound/tts_%s.mp3";

    public static final String HUNDRED="hundred";  //100

    public static final String TEN="ten"; //10

    public static final String THOUSAND="thousand";  //1000

    public static final String TEN_THOUSAND="ten_thousand"; //10000

    public static final String TEN_MILLION="ten_million";

    public static final String DOT="dot";

    public static final String DOT_POINT=".";

    public static final String YUAN="yuan";

    public static final String KILOMETRE="gongli";
    public static final String SUCCESS="success";

}
