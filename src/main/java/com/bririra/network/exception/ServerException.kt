package com.bririra.network.exception

import java.io.IOException

/**
 * 服务器返回的 code 不是成功时抛出，带服务器的 code 和 des
 */
class ServerException(val errCode: Int, message: String?) : IOException(message)
