// Stand-in for the RPC library.
package fleet.rpc

interface RemoteApi<Metadata>

annotation class Rpc

class RemoteApiDescriptor<T : RemoteApi<*>>(val type: Class<T>)

inline fun <reified T : RemoteApi<*>> remoteApiDescriptor() = RemoteApiDescriptor(T::class.java)
