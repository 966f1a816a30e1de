/*
 * Supplies the activity's default ViewModel CreationExtras as a () -> CreationExtras lambda. Kind
 * 0 and every other kind return the same value, so kind never changes the result.
 */
package app.callbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    private val owner: ComponentActivity,
    private val kind: Int,
) : () -> CreationExtras {

    fun creationExtras():CreationExtras{
        return when (kind) {
            0 -> {
                owner.defaultViewModelCreationExtras
            }
            else -> {
                owner.defaultViewModelCreationExtras
            }

        }
    }

    /**
     * invoke delegates to creationExtras, so calling the lambda and calling the method give
     * identical extras.
     */
    override fun invoke(): CreationExtras {
        return when (kind) {
            0 -> {
                creationExtras()
            }
            else -> {
                creationExtras()
            }
        }    }

}
