/*
 * Declares a bodiless class with no constructor parameters or properties.
 */
package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

class ArticleAppendQuestionParam
