package com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.imagerecognition

/**
 * 待辨識的庫存截圖資料
 */
class ImageRecognitionData
