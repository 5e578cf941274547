package com.privovio.datingvoice.ui.theme

// The same values under the capitalised names some callers use (a file of their own,
// since each casing gives the same JVM getter).
val NeutralNeutral100 = neutralNeutral100
val NeutralNeutral200 = neutralNeutral200
val NeutralNeutral300 = neutralNeutral300
val NeutralNeutral500 = neutralNeutral500
val NeutralNeutral800 = neutralNeutral800
val PrimaryLinear = primaryLinear
