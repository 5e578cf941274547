package com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.imagerecognition

/**
 * 截圖辨識結果
 */
class ImageRecognitionResponse
