package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player SDK's AliyunVidSts (an STS play source); the app only declares a field of this type. */
public class AliyunVidSts {
}
