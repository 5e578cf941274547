package com.privovio.backend2.brokerdatatransmission.service.api.encryptionkey

/**
 * 加密金鑰
 */
class GetEncryptionKeyResponse
