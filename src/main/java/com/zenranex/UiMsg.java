/*
 * Message codes used as Message.what values between the download code, the activity's handler and
 * other posters; each value must stay unique.
 */
package com.zenranex;

public class UiMsg {
    public static final int TIP1 = 160;
    public static final int TIP2 = 161;
    public static final int MAIL_WINDOW = 176;
    public static final int WIFIERROR = 177;
    
    public static final int DOWNLOAD_DL = 240;
    public static final int DOWNLOAD_NO_SPACE = 241;
    public static final int DOWNLOAD_PROGRESS = 242;
    public static final int DOWNLOAD_FINISH = 243;
    public static final int DOWNLOAD_FAIL = 244;
}
