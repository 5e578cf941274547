/*
 * OfficialStockInfo declares no properties, so an instance holds no data.
 */
package com.privovio.backend2.chipk.service.api.getOfficialStockPickData

class OfficialStockInfo
