package com.privovio.backend2.data.extension

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.data.service.api.FundIdData
import com.privovio.backend2.data.service.api.FundIdWithError
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

/**
 * Check if data error
 *
 * @throws ServerException if error
 */
fun FundIdWithError.checkApiError(): FundIdWithError {
    // States 0 and 3 are errors and throw; 1 and any other value return the receiver unchanged.
    when (state) {
        0, 3 -> throw ServerException(-1, "")
        1 -> {}
        else -> {}
    }
    return this
}

/**
 * DTNO to list of T (DTNO to object)
 */
inline fun <reified T : Any> FundIdData.toListOfSomething(gson: Gson): List<T> {
    //1. 整理出 DTNO 資料
    val rawDto = DtnoData(title, data)
    //2. 1. 取得對應關係, e.g. [(0, "id"), (1, "account")]
    val titleIndexMap = rawDto.getTitleIndexMapping()
    //1. 比對檔案裡面 Serialized name 對應資料位置
    val klass = T::class
    // Throws IllegalArgumentException when T has no primary constructor, e.g. an interface.
    val primaryConstructor = requireNotNull(klass.primaryConstructor)
    //強制呼叫，如果 Constructor 是 private 也可以使用
    primaryConstructor.isAccessible = true
    val associatedProperty = klass.memberProperties.associateBy { it.name }

    /**
     * 1. List of [類別定義, 欄位 index]
     */
    val typeIndexInfo: List<Pair<KClass<*>, Int>> =
        primaryConstructor.parameters.map { constructorParameter ->
            val associateProperty = associatedProperty[constructorParameter.name] ?: return@map null
            // Parameters with no same-named property or no backing field are left out of the
            // argument list.
            val javaField = associateProperty.javaField ?: return@map null
            // Every kept field must carry @SerializedName, otherwise the whole conversion throws.
            val serializedName = javaField.annotations
                .filterIsInstance<SerializedName>()
                .firstOrNull() ?: throw IllegalArgumentException(
                "Field ${javaField.name} not set the @SerializedName."
            )
            // Generic arguments are erased, so a List<Int> parameter is parsed as a raw List.
            val kClass = constructorParameter.type.jvmErasure

            // The title is matched by the primary name first, then by the first alternate that
            // exists; if none matches, index -1 makes getOrNull yield null.
            return@map titleIndexMap[serializedName.value]?.let { index ->
                //1. Optimize name
                Pair(kClass, index)
            } ?: run {
                //2. Alternate name
                val index = serializedName.alternate.mapNotNull { name ->
                    titleIndexMap[name]
                }.firstOrNull() ?: -1
                //取得對應資料
                Pair(kClass, index)
            }
        }.filterNotNull()

    // Null data gives an empty list; a null row passes null for every argument.
    return rawDto.data?.map {
        val constructorArguments = typeIndexInfo.map { (klass, index) ->
            val element = it?.getOrNull(index)
            //Type T is not string, need to convert
            if (klass != String::class) {
                // Non-String columns are parsed from their text, e.g. "12.5" into Double; a null
                // element gives null.
                gson.fromJson(element, klass.java)
            } else {
                //String needs to return self
                element
            }
        }
        // Arguments are passed positionally in the order of the kept constructor parameters.
        primaryConstructor.call(*constructorArguments.toTypedArray())
    } ?: emptyList()
}

/**
 * DTNO to list of T (DTNO to object)
 */
inline fun <reified T : Any> FundIdData.toListOfType(gson: Gson): List<T> {
    //1. 整理出 DTNO 資料
    val rawDto = DtnoData(title, data)
    //2. 1. 取得對應關係, e.g. [(0, "id"), (1, "account")]
    val titleIndexMap = rawDto.getTitleIndexMapping()
    //1. 比對檔案裡面 Serialized name 對應資料位置
    val klass = T::class
    // Same mapping as toListOfSomething; the rules there apply here unchanged.
    val primaryConstructor = requireNotNull(klass.primaryConstructor)
    //強制呼叫，如果 Constructor 是 private 也可以使用
    primaryConstructor.isAccessible = true
    val associatedProperty = klass.memberProperties.associateBy { it.name }

    /**
     * 1. List of [類別定義, 欄位 index]
     */
    val typeIndexInfo: List<Pair<KClass<*>, Int>> =
        primaryConstructor.parameters.map { constructorParameter ->
            val associateProperty = associatedProperty[constructorParameter.name] ?: return@map null
            val javaField = associateProperty.javaField ?: return@map null
            val serializedName = javaField.annotations
                .filterIsInstance<SerializedName>()
                .firstOrNull() ?: throw IllegalArgumentException(
                "Field ${javaField.name} not set the @SerializedName."
            )
            val kClass = constructorParameter.type.jvmErasure

            return@map titleIndexMap[serializedName.value]?.let { index ->
                //1. Optimize name
                Pair(kClass, index)
            } ?: run {
                //2. Alternate name
                val index = serializedName.alternate.mapNotNull { name ->
                    titleIndexMap[name]
                }.firstOrNull() ?: -1
                //取得對應資料
                Pair(kClass, index)
            }
        }.filterNotNull()

    return rawDto.data?.map {
        val constructorArguments = typeIndexInfo.map { (klass, index) ->
            val element = it?.getOrNull(index)
            //Type T is not string, need to convert
            if (klass != String::class) {
                gson.fromJson(element, klass.java)
            } else {
                //String needs to return self
                element
            }
        }
        primaryConstructor.call(*constructorArguments.toTypedArray())
    } ?: emptyList()
}
