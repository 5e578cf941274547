package com.privovio.backend2.virtualtrading2.service.api.data.tseotc.inventory

/**
 * 庫存
 */
class Inventory
