/*
 * Callback contract for extend-service answers; check and report answers carry the AsyncId their
 * request call returned.
 */
package com.tencent.gcloud.leap.extend;

/**
 * Told of check-session answers, Hope instructions from the game's server and report answers.
 */
public interface IExtendServiceObserver {

	public void OnCheckSessionProc(CheckSessionResponse response);

	public void OnHopeInstructionProc(HopeResponse response);

	public void OnReportExcuteProc(HopeReportResponse response);
}
