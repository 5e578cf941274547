/*
 * Builds random strings of a requested length from fixed character pools, drawing every character
 * from one shared SecureRandom.
 */
package com.privovio.captcha

import java.security.SecureRandom

/**
 * A simple captcha to generate some random string
 *
 */
object Captcha {
    internal val DIGIT = ('0'..'9').toList()
    internal val LATIN_ALPHABET =
        ('a'..'z').toList() + ('A'..'Z').toList()
    /**
     * Pool of 62 characters: 10 digits then 52 letters, so nextInt(size) gives each character an
     * equal chance.
     */
    internal val ALPHANUMERIC_CHARACTER = DIGIT + LATIN_ALPHABET

    private val secureRandom = SecureRandom()

    /**
     * Generate [length] digits number
     *
     * @param length
     */
    fun randomNumber(length: Int): String {
        // Picks one uniform digit per position, so length 4 gives four digits; zero or negative
        // length yields an empty range and an empty string.
        return (0 until length).map {
            DIGIT[secureRandom.nextInt(DIGIT.size)]
        }.fold(StringBuilder()) { acc, c ->
            acc.append(c)
        }.toString()
    }

    /**
     * Generate [length] A-Za-z alphabet
     *
     * @param length
     */
    fun randomLatinAlphabet(length: Int): String {
        return (0 until length).map {
            LATIN_ALPHABET[secureRandom.nextInt(LATIN_ALPHABET.size)]
        }.fold(StringBuilder()) { acc, c ->
            acc.append(c)
        }.toString()
    }

    fun randomAlphaNumericCharters(length: Int): String {
        return (0 until length).map {
            ALPHANUMERIC_CHARACTER[secureRandom.nextInt(
                ALPHANUMERIC_CHARACTER.size
            )]
        }.fold(StringBuilder()) { acc, c ->
            acc.append(c)
        }.toString()
    }
}
