package com.privovio.backend2.base.model.request;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The member's identity token (a JWT) with the claims the clients read: memberGuid, memberId and
 * isNewUser. A token that is not a JWT is read as the claims' JSON itself ("{}" when logged out).
 * Java, so that callers may use both getMemberId() and memberId.
 */
public class IdentityToken {
    @NonNull private final String originContent;
    @NonNull private final String memberGuid;
    @NonNull private final String memberId;
    private final boolean isNewUser;

    public IdentityToken() {
        this("");
    }

    public IdentityToken(@NonNull String originContent) {
        this.originContent = originContent;
        JsonObject claims = readClaims(originContent);
        memberGuid = claim(claims, "memberGuid");
        memberId = claim(claims, "memberId");
        isNewUser = Boolean.parseBoolean(claim(claims, "isNewUser"));
    }

    private static JsonObject readClaims(String token) {
        try {
            String[] parts = token.split("\\.", -1);
            String json = parts.length == 3
                    ? new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)
                    : token;
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String claim(JsonObject claims, String name) {
        JsonElement value = claims.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @NonNull
    public String getOriginContent() {
        return originContent;
    }

    @NonNull
    public String getMemberGuid() {
        return memberGuid;
    }

    @NonNull
    public String getMemberId() {
        return memberId;
    }

    public boolean getIsNewUser() {
        return isNewUser;
    }
}
