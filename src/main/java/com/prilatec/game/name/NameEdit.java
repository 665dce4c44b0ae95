/*
 * Holds only string constants, one per input field: name and password for login; name, password,
 * repeated password and email for registration; plus chat.
 */
package com.prilatec.game.name;

public class NameEdit {
    public static final String NAME_LOG_IN = "nameLogIn";
    public static final String NAME_REGISTER = "nameRegister";
    public static final String PASS_LOG_IN = "passLogIn";
    public static final String PASS_REGISTER = "passRegister";
    public static final String REPASS_REGISTER = "rePassRegister";
    public static final String EMAIL_REGISTER = "emailRegister";
    public static final String CHAT ="chat";

}
