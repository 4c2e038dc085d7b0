package com.umeng.message;

/** Stand-in for Umeng Push's UTrack: only its alias callback interface is used. */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
