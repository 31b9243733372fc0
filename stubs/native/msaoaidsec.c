/* Stand-in for libmsaoaidsec.so, the native part of the MSA device-id (OAID) SDK that BaseApp.initLianMeng
   loads with System.loadLibrary. The SDK isn't served anywhere; on the host the build compiles this empty
   library so that the load succeeds. The device id itself is answered by the SDK's stand-in,
   stubs/com/bun/miitmdid. */
