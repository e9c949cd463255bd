// Stand-in for the app's obfuscated request package (pk.RequestEnv): why and how one order-list
// request was made.
package pk

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

class RequestEnv(val scene: RequestScene, val operationType: OperationType)
