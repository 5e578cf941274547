/*
 * Declares a class with no body, so it carries no data.
 */
package com.privovio.backend2.forumocean.service.api.article.createquestion

class CreateQuestionResponseBody
