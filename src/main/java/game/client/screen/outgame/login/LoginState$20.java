/*
 * Builds a table that turns each LoginType into a fixed switch case number, so a switch over login
 * types does not depend on the order of the enum's constants.
 */
package game.client.screen.outgame.login;

import game.client.core.commander.login.LoginType;

class LoginState$20 {

    // Maps LoginType ordinals to the case numbers used when switching on the login type
    static final int[] $SwitchMap$game$client$core$commander$login$LoginType = new int[LoginType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time throws NoSuchFieldError,
        // which is caught; its slot stays 0 while the later entries still fill in.
        try {
            // For example, PLAYNOW maps to 1 and AUTO to 6, and any LoginType not listed here
            // keeps the default 0.
            $SwitchMap$game$client$core$commander$login$LoginType[LoginType.PLAYNOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$client$core$commander$login$LoginType[LoginType.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$client$core$commander$login$LoginType[LoginType.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$client$core$commander$login$LoginType[LoginType.REGISTER_PASSWORD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$client$core$commander$login$LoginType[LoginType.RECONNECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$client$core$commander$login$LoginType[LoginType.AUTO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
