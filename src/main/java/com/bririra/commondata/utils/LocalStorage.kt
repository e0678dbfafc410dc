/*
 * Stores any object as a JSON file in the app's internal files directory, keyed by file name, and
 * reads or deletes that file by the same name.
 */
package com.bririra.commondata.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object LocalStorage {

  private val rootPath by lazy {
    Utils.getApp().filesDir.absolutePath
  }

  fun save(data: Any?, name: String) {
    // Append is false, so each save replaces the file's previous content.
    val fileOutputStream = FileOutputStream("$rootPath/$name", false)
    fileOutputStream.use {
      val stringData = GsonUtils.toJson(data)
      it.write(stringData.encodeToByteArray())
    }
  }

  fun <T> get(name: String, type: Class<T>): T? {
    val path = "$rootPath/$name"
    // A missing file returns null, and so does any read failure or JSON that fails to parse.
    if (!File(path).exists()) return null
    return try {
      val fileInputStream = FileInputStream(path)
      val stringData = fileInputStream.use { it.readBytes() }.toString(Charsets.UTF_8)
      GsonUtils.fromJson(stringData, type)
    } catch (e: Exception) {
      null
    }
  }

  fun delete(name: String) {
    val path = "$rootPath/$name"
    File(path).delete()
  }
}
