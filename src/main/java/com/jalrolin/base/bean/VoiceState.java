package com.jalrolin.base.bean;

/**
 * Voice playback states passed over EventBus between the speech service and its clients.
 */
public class VoiceState {

    /** A command to the speech service: 1002 resume, 1003 pause, 1004 stop, 1006 clear and stop. */
    public static class VoicePlayStateClient {
        private int state;

        public VoicePlayStateClient(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /** The speech service's state: 1001 begin, 1002 resume, 1003 pause, 1004 stop, 1005 done. */
    public static class VoicePlayStateService {
        private int state;

        public VoicePlayStateService(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
