/*
 * Stand-in for cn.smssdk.EventHandler (the Mob SMSSDK, not served by any registry): told the
 * outcome of each SMS-code request.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
