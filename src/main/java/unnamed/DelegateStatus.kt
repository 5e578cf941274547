/*
 * Maps integer status codes to singleton cases of a sealed class, with a lookup from a code back
 * to its case.
 */
package unnamed

sealed class DelegateStatus(val code: Int) {

    object None : DelegateStatus(0)
    object OrderSend : DelegateStatus(1)
    object OrderOK : DelegateStatus(2)
    object DealDone : DelegateStatus(3)
    object PartOfOK : DelegateStatus(4)
    object PartOfHandCancel : DelegateStatus(5)
    object InventoryNotEnough : DelegateStatus(6)
    object CashNotEnough : DelegateStatus(7)
    object CutOK : DelegateStatus(8)
    object DeleteOk : DelegateStatus(9)
    object DeleteError : DelegateStatus(10)
    object CutError : DelegateStatus(11)
    object OrderPriceOver : DelegateStatus(12)
    object StockCantShortSelling : DelegateStatus(13)
    object StockCantMargin : DelegateStatus(14)
    object UnderProcessing : DelegateStatus(15)
    object StockCeaseTrading : DelegateStatus(16)
    object OverBorrowLimit : DelegateStatus(17)
    /**
     * Codes are not contiguous: they jump from 17 to 20, and later to 50, 151-161 and 254-255, so
     * no code can be used as a list index.
     */
    object NewOrder : DelegateStatus(20)
    object NewOrderCancelAll : DelegateStatus(21)
    object NewOrderCancel : DelegateStatus(22)
    object OrderEnd : DelegateStatus(50)
    object DecNone : DelegateStatus(151)
    object DelNone : DelegateStatus(152)
    object DecLess : DelegateStatus(157)
    object MultiOrd : DelegateStatus(160)
    object DelNoAct : DelegateStatus(161)
    object PreOrderError : DelegateStatus(254)
    object SystemError : DelegateStatus(255)

    companion object {
        /**
         * A getter, so each access builds a new list in declaration order; any new case must be
         * added here too, or valueOf will not find it.
         */
        val all: List<DelegateStatus>
            get() = listOf(
                None,
                OrderSend,
                OrderOK,
                DealDone,
                PartOfOK,
                PartOfHandCancel,
                InventoryNotEnough,
                CashNotEnough,
                CutOK,
                DeleteOk,
                DeleteError,
                CutError,
                OrderPriceOver,
                StockCantShortSelling,
                StockCantMargin,
                UnderProcessing,
                StockCeaseTrading,
                OverBorrowLimit,
                NewOrder,
                NewOrderCancelAll,
                NewOrderCancel,
                OrderEnd,
                DecNone,
                DelNone,
                DecLess,
                MultiOrd,
                DelNoAct,
                PreOrderError,
                SystemError
            )

        /**
         * Scans linearly and returns null for an unknown code, e.g. valueOf(18) is null while
         * valueOf(20) is NewOrder; if two cases shared a code, the earlier one in the list would
         * win.
         */
        fun valueOf(code: Int) = all.firstOrNull {it.code == code}
    }
}
