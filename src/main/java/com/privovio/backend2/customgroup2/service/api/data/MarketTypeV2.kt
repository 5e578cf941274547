/*
 * Maps pairs of integer market codes, a type and a subType, onto singleton objects arranged as a
 * two-level sealed hierarchy. Each nested sealed class fixes one type through its default
 * constructor argument, and each object inside it supplies only a subType, so every object carries
 * both numbers. Every family exposes an all list and a valueOf that searches that list by subType
 * alone, while the top-level companion concatenates all families, groups them by type and resolves
 * a full pair. A new object is reachable through lookup only after it is added to its family's all
 * list, and a new family only after it is added to getAll.
 */
package com.privovio.backend2.customgroup2.service.api.data

/**
 * Market Type 2
 * @param type market type
 * @param subType market sub type
 * */
sealed class MarketTypeV2(
    open val type: Int,
    open val subType: Int
) {
    /**
     * Lookups here need both codes because subTypes repeat across families: 90 is Stock in Tse,
     * Otc and Emerging, and 67, 69 and 73 occur in each of the four futures and options families.
     */
    companion object {
        /**
         * Resolves in two steps: the map from getAll picks the family list by type, then find
         * picks the member by subType. Example: valueOf(3, 152) selects the type-3 list and
         * returns Otc.ConvertibleGovernmentBonds. valueOf(99, 90) finds no key, so the safe call
         * yields null, and valueOf(2, 1) finds the key but no member, which is also null. Each
         * call rebuilds the whole map from scratch.
         */
        fun valueOf(type: Int, subType: Int): MarketTypeV2? =
            getAll()[type]?.find { it.subType == subType }

        /**
         * Returns a fresh map on every call and caches nothing, so a caller that looks up many
         * codes can keep the result and reuse it.
         */
        fun getAll(): Map<Int, List<MarketTypeV2>> {
            // Collects every family's members into one flat list, and the order of the addAll
            // calls fixes the order of keys in the grouped result.
            val typeList = mutableListOf<MarketTypeV2>()
            typeList.addAll(Tse.all)
            typeList.addAll(Otc.all)
            typeList.addAll(Future.all)
            typeList.addAll(Option.all)
            typeList.addAll(FutureAfterMarket.all)
            typeList.addAll(OptionAfterMarket.all)
            typeList.addAll(IndexCompilation.all)
            typeList.addAll(TseInnovation.all)
            typeList.addAll(OtcStrategy.all)
            typeList.addAll(TseWarrant.all)
            typeList.addAll(OtcWarrant.all)
            typeList.addAll(Emerging.all)
            typeList.addAll(UsaStock.all)
            typeList.addAll(InternationalIndex.all)
            typeList.addAll(PocketOverTheCounter.all)
            typeList.addAll(PocketSelfEdit.all)
            // groupBy keeps the first-seen order of keys and the order of members inside each
            // group, so key 2 comes first and key 42 last. Each family uses its own type and its
            // subTypes are distinct, so find in valueOf has at most one candidate per pair.
            return typeList.groupBy { it.type }
        }
    }

    //region Tse
    /**
     * 上市
     *```
     * type: 2
     *```
     * */
    sealed class Tse(
        override val type: Int = 2,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Each object passes only subType, and type falls back to the family default of 2, so
         * Tse.Stock is the pair (2, 90).
         */
        object Stock : Tse(subType = 90) //股票
        object Index : Tse(subType = 150) //指數
        object Special : Tse(subType = 151) //特別股
        object DepositoryReceipt : Tse(subType = 158) //存託憑證
        object DomesticAndForeignIndexStockEtf : Tse(subType = 160) //國內外成分股指數股票型ETF
        object GovernmentBonds : Tse(subType = 168) //公債
        object REITs : Tse(subType = 172) //REITs
        object AddOnIndexStockEtf : Tse(subType = 195) //追蹤指數股票型ETF
        object LeveragedIndexStockEtf : Tse(subType = 196) //追蹤槓桿反向國內成分股指數股票型ETF
        object InverseIndexStockEtf : Tse(subType = 198) //追蹤反向單一國內成分股指數股票型ETF
        object FuturesIndexStockEtf : Tse(subType = 200) //追蹤期貨多空指數股票型ETF
        object BondIndexStockEtf : Tse(subType = 206) //追蹤債券指數股票型ETF
        object AddOnBondIndexEtf : Tse(subType = 207) //追蹤債券指數ETF

        /**
         * The ETN entries use 300, 301 and 302, above every other Tse subType. The same three
         * codes also appear under Otc with type 3.
         */
        object DomesticEtn : Tse(subType = 300)

        object ForeignEtn : Tse(subType = 301)
        object LeveragedAndInverseComponentsEtn : Tse(subType = 302)

        companion object {
            /**
             * Declared with a getter, so a new list is built on every read instead of being stored
             * in the companion. Lookups do not depend on member order because subTypes within the
             * family are unique.
             */
            val all: List<Tse>
                get() = listOf(
                    Stock,
                    Index,
                    Special,
                    DepositoryReceipt,
                    DomesticAndForeignIndexStockEtf,
                    GovernmentBonds,
                    REITs,
                    AddOnIndexStockEtf,
                    LeveragedIndexStockEtf,
                    InverseIndexStockEtf,
                    FuturesIndexStockEtf,
                    BondIndexStockEtf,
                    AddOnBondIndexEtf,
                    DomesticEtn,
                    ForeignEtn,
                    LeveragedAndInverseComponentsEtn
                )

            /**
             * Searches only this family and ignores type, so Tse.valueOf(152) returns null even
             * though 152 is valid under Otc. It returns null for any unlisted subType.
             */
            fun valueOf(subType: Int): Tse? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region Otc
    /**
     * 上櫃
     *```
     * type: 3
     *```
     * */
    sealed class Otc(
        override val type: Int = 3,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Uses the same default mechanism with type 3, so Otc.Stock is (3, 90) and differs from
         * Tse.Stock although both carry subType 90. As distinct singleton objects, they compare
         * unequal.
         */
        object Stock : Otc(subType = 90)
        object Index : Otc(subType = 150)
        object Special : Otc(subType = 151)
        object ConvertibleGovernmentBonds : Otc(subType = 152) //可轉換公司債
        object DomesticAndForeignIndexStockEtf : Otc(subType = 160) //國內外成分股指數股票型ETF
        object BondIndexStockEtf : Otc(subType = 206) //追蹤債券指數股票型ETF
        object DomesticEtn : Otc(subType = 300)

        object ForeignEtn : Otc(subType = 301)
        object LeveragedAndInverseComponentsEtn : Otc(subType = 302)

        companion object {
            val all: List<Otc>
                get() = listOf(
                    Stock,
                    Index,
                    Special,
                    ConvertibleGovernmentBonds,
                    DomesticAndForeignIndexStockEtf,
                    BondIndexStockEtf,
                    DomesticEtn,
                    ForeignEtn,
                    LeveragedAndInverseComponentsEtn
                )

            /**
             * Looks up only Otc members by subType. For example, Otc.valueOf(158) yields null
             * because 158 exists only in Tse and as a subType under InternationalIndex.
             */
            fun valueOf(subType: Int): Otc? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region Future
    /**
     * 期貨
     *```
     * type: 4
     *```
     * */
    sealed class Future(
        override val type: Int = 4,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * These four subTypes, 67, 69, 73 and 83, are reused by Option, and the first three by
         * both after-market families, so only the type separates them.
         */
        object Commodity : Future(subType = 67) //商品指數
        object ExchangeRate : Future(subType = 69) //匯率類指數
        object StockPriceIndex : Future(subType = 73) //國內外股價指數
        object Stock : Future(subType = 83) //股票
        companion object {
            /**
             * Lists all four members, so Future.valueOf(83) returns Stock.
             */
            val all: List<Future>
                get() = listOf(
                    Commodity,
                    ExchangeRate,
                    StockPriceIndex,
                    Stock
                )

            fun valueOf(subType: Int): Future? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region Option
    /**
     * 期權
     *```
     * type: 5
     *```
     * */
    sealed class Option(
        override val type: Int = 5,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * The members are declared in descending subType order, the reverse of Future.
         */
        object Stock : Option(subType = 83) //股票
        object StockPriceIndex : Option(subType = 73) //國內外股價指數
        object ExchangeRate : Option(subType = 69) //匯率類指數
        object Commodity : Option(subType = 67) //商品指數
        companion object {
            /**
             * The list order differs from the declaration order. find still returns the single
             * matching member, so reordering here changes only the iteration order seen by callers
             * of all and getAll.
             */
            val all: List<Option>
                get() = listOf(
                    Stock,
                    ExchangeRate,
                    Commodity,
                    StockPriceIndex
                )

            fun valueOf(subType: Int): Option? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region FutureAfterMarket
    /**
     * 期貨夜盤
     *```
     * type: 7
     *```
     * */
    sealed class FutureAfterMarket(
        override val type: Int = 7,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Carries the same subTypes as Future minus 83. So FutureAfterMarket.valueOf(83) and
         * MarketTypeV2.valueOf(7, 83) both return null, while valueOf(4, 83) returns Future.Stock.
         */
        object Commodity : FutureAfterMarket(subType = 67) //商品指數
        object ExchangeRate : FutureAfterMarket(subType = 69) //匯率類指數
        object StockPriceIndex : FutureAfterMarket(subType = 73) //國內外股價指數
        companion object {
            val all: List<FutureAfterMarket>
                get() = listOf(
                    ExchangeRate,
                    Commodity,
                    StockPriceIndex
                )

            fun valueOf(subType: Int): FutureAfterMarket? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region OptionAfterMarket
    /**
     * 期權夜盤
     *```
     * type: 8
     *```
     * */
    sealed class OptionAfterMarket(
        override val type: Int = 8,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Uses the same three subTypes as FutureAfterMarket but under type 8, so the pair (8, 69)
         * resolves to OptionAfterMarket.ExchangeRate.
         */
        object ExchangeRate : OptionAfterMarket(subType = 69) //匯率類指數
        object Commodity : OptionAfterMarket(subType = 67) //商品指數
        object StockPriceIndex : OptionAfterMarket(subType = 73) //國內外股價指數
        companion object {
            val all: List<OptionAfterMarket>
                get() = listOf(
                    ExchangeRate,
                    Commodity,
                    StockPriceIndex
                )

            fun valueOf(subType: Int): OptionAfterMarket? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region IndexCompilation
    /**
     * 指數編制
     *```
     * type: 10
     *```
     * */
    sealed class IndexCompilation(
        override val type: Int = 10,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * This family's subTypes start at 1 and overlap UsaStock's 1 to 3, so only the type, 10
         * versus 40, tells them apart.
         */
        object CmIndustry : IndexCompilation(subType = 1)
        object Concept : IndexCompilation(subType = 2)
        object EnterpriseGroup : IndexCompilation(subType = 3) // 企業集團

        companion object {
            val all: List<IndexCompilation>
                get() = listOf(
                    CmIndustry,
                    Concept,
                    EnterpriseGroup
                )

            fun valueOf(subType: Int): IndexCompilation? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region TseInnovation
    /**
     * 創新板
     *```
     * type: 11
     *```
     * */
    sealed class TseInnovation(
        override val type: Int = 11,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * A one-member family: valueOf(91) returns Innovative and every other subType returns
         * null.
         */
        object Innovative : TseInnovation(subType = 91)

        companion object {
            val all: List<TseInnovation>
                get() = listOf(
                    Innovative
                )

            fun valueOf(subType: Int): TseInnovation? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region OtcStrategy
    /**
     * 策略板
     *```
     * type: 12
     *```
     * */
    sealed class OtcStrategy(
        override val type: Int = 12,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Also a single member, and subType 92 occurs in no other family.
         */
        object Strategy : OtcStrategy(subType = 92)

        companion object {
            val all: List<OtcStrategy>
                get() = listOf(
                    Strategy
                )

            fun valueOf(subType: Int): OtcStrategy? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region TseWarrant
    /**
     * 上市認股權證
     *```
     * type: 21
     *```
     * */
    sealed class TseWarrant(
        override val type: Int = 21,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Call and Put use 161 and 162 here, while OtcWarrant uses 163 and 164. Unlike most
         * families, the subType alone still separates the two warrant families.
         */
        object Call : TseWarrant(subType = 161) // 認購權證
        object Put : TseWarrant(subType = 162) // 認售權證

        companion object {
            val all: List<TseWarrant>
                get() = listOf(
                    Call,
                    Put
                )

            fun valueOf(subType: Int): TseWarrant? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region OtcWarrant
    /**
     * 上櫃認股權證
     *```
     * type: 31
     *```
     * */
    sealed class OtcWarrant(
        override val type: Int = 31,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        object Call : OtcWarrant(subType = 163) // 認購權證
        object Put : OtcWarrant(subType = 164) // 認售權證

        companion object {
            val all: List<OtcWarrant>
                get() = listOf(
                    Call,
                    Put
                )

            fun valueOf(subType: Int): OtcWarrant? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region Emerging
    /**
     * 興櫃
     *```
     * type: 6
     *```
     * */
    sealed class Emerging(
        override val type: Int = 6,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Reuses Tse's codes 90 and 150 under type 6. Emerging is appended after OtcWarrant in
         * getAll, so key 6 sits between 31 and 40 in the map's key order.
         */
        object Stock : Emerging(subType = 90)
        object Index : Emerging(subType = 150)

        companion object {
            val all: List<Emerging>
                get() = listOf(
                    Stock,
                    Index
                )

            fun valueOf(subType: Int): Emerging? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region UsaStock
    /**
     * 美國股市
     *```
     * type: 40
     *```
     * */
    sealed class UsaStock(
        override val type: Int = 40,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {

        /** 普通股  */
        object CommonStock : UsaStock(subType = 1)

        /** 美國存託憑證  */
        object AmericanDepositaryReceipt : UsaStock(subType = 2)

        /** 股權認股權證  */
        object EquityWarrants : UsaStock(subType = 3)

        /** 特別股  */
        object SpecialShares : UsaStock(subType = 4)

        /** 不動產投資信託  */
        object RealEstateInvestmentTrust : UsaStock(subType = 5)

        /** 所有人/有限合夥權益股  */
        object OwnersLimitedPartnershipShares : UsaStock(subType = 6)

        /** 普通認股權股  */
        object OrdinarySharesWithWarrants : UsaStock(subType = 7)

        /** 封閉式基金  */
        object ClosedEndFund : UsaStock(subType = 8)

        /** 股權選擇權  */
        object StockOption : UsaStock(subType = 9)

        /** 紐約登記股份  */
        object NewYorkRegisteredShares : UsaStock(subType = 10)

        /** 追蹤股  */
        object TrackingStock : UsaStock(subType = 11)

        /** 有限合夥股份  */
        object LimitedPartnershipShares : UsaStock(subType = 12)

        /** 權利金信託  */
        object RoyaltyTrust : UsaStock(subType = 13)

        /** ETF  */
        object Etf : UsaStock(subType = 14)

        companion object {
            /**
             * OrdinarySharesWithWarrants (7) is listed before EquityWarrants (3), so this list is
             * not in subType order. Because subTypes 1 to 14 are each used once, valueOf is
             * unaffected.
             */
            val all: List<UsaStock>
                get() = listOf(
                    CommonStock,
                    AmericanDepositaryReceipt,
                    OrdinarySharesWithWarrants,
                    EquityWarrants,
                    SpecialShares,
                    RealEstateInvestmentTrust,
                    OwnersLimitedPartnershipShares,
                    ClosedEndFund,
                    StockOption,
                    NewYorkRegisteredShares,
                    TrackingStock,
                    LimitedPartnershipShares,
                    RoyaltyTrust,
                    Etf
                )

            fun valueOf(subType: Int): UsaStock? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region InternationalIndex
    /**
     * 國際指數
     *```
     * type: 70
     *```
     * */
    sealed class InternationalIndex(
        override val type: Int = 70,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Taiwan's 158 equals Tse.DepositoryReceipt's subType. The pairs stay distinct because the
         * types differ, 70 versus 2.
         */
        object UnitedState : InternationalIndex(subType = 840) // 美國 United States of America (the)
        object France : InternationalIndex(subType = 250) // 法國 France
        object UnitedKingdom : InternationalIndex(subType = 826) // 英國 United Kingdom (the)
        object Germany : InternationalIndex(subType = 276) // 德國 Germany
        object HongKong : InternationalIndex(subType = 344) // 香港 Hong Kong
        object SouthKorea : InternationalIndex(subType = 410) // 南韓 South Korea
        object Japan : InternationalIndex(subType = 392) // 日本 Japan
        object Russia : InternationalIndex(subType = 643) // 俄國 Russian Federation (the)
        object China : InternationalIndex(subType = 156) // 中國 China
        object Taiwan : InternationalIndex(subType = 158) // 台灣 Taiwan

        companion object {
            /**
             * Order follows declaration, not numeric order: 840 comes first and 156 comes second
             * to last.
             */
            val all: List<InternationalIndex>
                get() = listOf(
                    UnitedState,
                    France,
                    UnitedKingdom,
                    Germany,
                    HongKong,
                    SouthKorea,
                    Japan,
                    Russia,
                    China,
                    Taiwan
                )

            /**
             * Returns null for any subType not among the ten listed.
             */
            fun valueOf(subType: Int): InternationalIndex? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region PocketOverTheCounter
    /**
     * Pocket 上櫃
     *```
     * type: 41
     *```
     * */
    sealed class PocketOverTheCounter(
        override val type: Int = 41,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * Only this family uses subType 0. PocketOverTheCounter.valueOf(0) returns NoDefinition,
         * so a zero code resolves to a real object here but to null in every other family.
         */
        object NoDefinition : PocketOverTheCounter(subType = 0) //尚未定義
        object Etn : PocketOverTheCounter(subType = 1) //ETN
        object REITs : PocketOverTheCounter(subType = 2) //REITs
        object DepositoryReceipt : PocketOverTheCounter(subType = 3) //存託憑證
        object LimitedPartnership : PocketOverTheCounter(subType = 4) //有限合夥
        object Long2ETN : PocketOverTheCounter(subType = 5) //Long2 ETN
        object Long3ETN : PocketOverTheCounter(subType = 6) //Long3 ETN
        object StockOption : PocketOverTheCounter(subType = 7) //股權選擇權
        object ClosedEndFund : PocketOverTheCounter(subType = 8) //封閉式基金
        object SpecialShares : PocketOverTheCounter(subType = 9) //特別股
        object SpecialSharesETD : PocketOverTheCounter(subType = 10) //特別股ETD
        object UnitTrust : PocketOverTheCounter(subType = 11) //單位投資信託
        object CommonStock : PocketOverTheCounter(subType = 12) //普通股
        object OpenEndFund : PocketOverTheCounter(subType = 13) //開放式基金
        object MiningRightsTrust : PocketOverTheCounter(subType = 14) //礦權信託
        object Warrant : PocketOverTheCounter(subType = 15) //認股權證
        object Short1ETN : PocketOverTheCounter(subType = 16) //Short1 ETN
        object Short3ETN : PocketOverTheCounter(subType = 17) //Short3 ETN
        object NewYorkRegisteredShares : PocketOverTheCounter(subType = 18) //紐約登記股份

        companion object {
            /**
             * Nineteen members covering 0 through 18 with no gaps, listed in ascending order.
             */
            val all: List<PocketOverTheCounter>
                get() = listOf(
                    NoDefinition,
                    Etn,
                    REITs,
                    DepositoryReceipt,
                    LimitedPartnership,
                    Long2ETN,
                    Long3ETN,
                    StockOption,
                    ClosedEndFund,
                    SpecialShares,
                    SpecialSharesETD,
                    UnitTrust,
                    CommonStock,
                    OpenEndFund,
                    MiningRightsTrust,
                    Warrant,
                    Short1ETN,
                    Short3ETN,
                    NewYorkRegisteredShares
                )

            fun valueOf(subType: Int): PocketOverTheCounter? = all.find { it.subType == subType }
        }
    }
    //endregion

    //region PocketSelfEdit
    /**
     * Pocket 自編
     *```
     * type: 42
     *```
     * */
    sealed class PocketSelfEdit(
        override val type: Int = 42,
        override val subType: Int
    ) : MarketTypeV2(type, subType) {
        /**
         * The single member has subType 1, the same code as UsaStock.CommonStock and
         * IndexCompilation.CmIndustry, and is separated from them only by type 42.
         */
        object CommonStock : PocketSelfEdit(subType = 1) //普通股
        companion object {
            val all: List<PocketSelfEdit>
                get() = listOf(
                    CommonStock
                )

            /**
             * Like the other family lookups, it does not check type and returns null for any
             * subType other than 1.
             */
            fun valueOf(subType: Int): PocketSelfEdit? = all.find { it.subType == subType }
        }
    }
    //endregion
}
