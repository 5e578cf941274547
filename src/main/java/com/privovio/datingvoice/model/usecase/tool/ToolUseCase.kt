/*
 * Passes an image file upload straight to the tool repository and returns its string Result
 * unchanged.
 */
package com.privovio.datingvoice.model.usecase.tool

import com.privovio.datingvoice.model.repository.tool.ToolRepository
import java.io.File

class ToolUseCase(private val toolRepository: ToolRepository) {
    suspend fun uploadImageFile(file: File): Result<String> {
        return toolRepository.uploadImageFile(file)
    }
}
