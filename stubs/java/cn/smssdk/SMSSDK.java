/*
 * Stand-in for cn.smssdk.SMSSDK (the Mob SMSSDK, not served by any registry), with the members the
 * app calls. It sends no SMS: it accepts the requests and keeps the registered EventHandlers, to
 * which a test plays the SMS service's answer.
 */
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    /**
     * Nothing here ever calls these handlers, while the real SDK calls their afterEvent when each
     * code request or check ends.
     */
    private static final List<EventHandler> handlers = new ArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    /** Asks the SMS service to send a code to the phone. */
    public static void getVerificationCode(String country, String phone) {
    }

    /** Asks the SMS service to check the code the user typed. */
    public static void submitVerificationCode(String country, String phone, String code) {
    }
}
