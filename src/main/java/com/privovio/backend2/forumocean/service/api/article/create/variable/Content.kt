package com.privovio.backend2.forumocean.service.api.article.create.variable

/**
 * The bodies a post can be created with; the kind picks the url.
 */
sealed class Content {
    sealed class Article : Content() {
        class General : Article()
        class Group : Article()
        class Shared : Article()
        class Column : Article()
    }

    sealed class PersonalArticle : Content() {
        class Columnist : PersonalArticle()
        class Note : PersonalArticle()
    }

    class Question : Content()
}
