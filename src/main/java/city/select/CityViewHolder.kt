/*
 * Shows one city's name in a selection list. Tapping the row returns that city's address to the
 * host activity as its result, then closes the activity.
 */
package city.select

import android.app.Activity
import android.content.Intent
import databinding.ItemCityBinding
import model.CityModel

class CityViewHolder(private val binding: ItemCityBinding) : BaseCityHolder(binding.root) {

    override fun bind(itemData: Item?, position: Int) {
        val cityModel = itemData?.data as? CityModel

        binding.tvCityName.text = cityModel?.address?.cityName

        binding.root.setOnClickListener {
            (binding.root.context as? Activity)?.apply {
                val intent = Intent()
                intent.putExtra("result_city_data", cityModel?.address)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
