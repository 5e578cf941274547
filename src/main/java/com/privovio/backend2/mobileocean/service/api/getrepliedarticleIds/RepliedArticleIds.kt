/*
 * Declares a class with no members; instances hold no ids.
 */
package com.privovio.backend2.mobileocean.service.api.getrepliedarticleIds

class RepliedArticleIds
