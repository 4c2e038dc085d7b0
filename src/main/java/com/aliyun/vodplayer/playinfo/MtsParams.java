/*
 * Carries six job settings and turns them into the string map a request is built from. The Action
 * entry is always present, and each setting is added only when non-empty, through
 * GetPlayInfoParams.put.
 */
package com.aliyun.vodplayer.playinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The action parameters of the MTS play-info call. Empty values are left out.
 */
public class MtsParams {

    private String inputFile;
    private String outputFile;
    private String templateId;
    private String pipelineId;
    private String jobName;
    private String encryptFlag;

    public MtsParams(String inputFile, String outputFile, String templateId, String pipelineId, String jobName, String encryptFlag) {
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.templateId = templateId;
        this.pipelineId = pipelineId;
        this.jobName = jobName;
        this.encryptFlag = encryptFlag;
    }

    /**
     * Builds a new map on each call. With only inputFile "a.mp4" set, the result is
     * {Action=GetPlayInfo, InputFile=a.mp4}; null and "" values are both dropped.
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "GetPlayInfo");
        GetPlayInfoParams.put(params, "InputFile", inputFile);
        GetPlayInfoParams.put(params, "OutputFile", outputFile);
        GetPlayInfoParams.put(params, "TemplateId", templateId);
        GetPlayInfoParams.put(params, "PipelineId", pipelineId);
        GetPlayInfoParams.put(params, "JobName", jobName);
        GetPlayInfoParams.put(params, "EncryptFlag", encryptFlag);
        return params;
    }
}
