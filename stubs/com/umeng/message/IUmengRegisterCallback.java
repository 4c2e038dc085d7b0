package com.umeng.message;

/** Stand-in for Umeng Push's IUmengRegisterCallback: the answer to PushAgent.register. */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
