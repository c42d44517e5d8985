/*
 * Another empty subclass; all queueing, speaking and event handling come from TextToVoiceService.
 */
package com.example.partvoice.service;

public class TextToVoiceServiceShipper extends TextToVoiceService {
}
