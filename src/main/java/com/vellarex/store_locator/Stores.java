/*
 * Shows a sorted, searchable list of entries, each with an image, a name and a description, and
 * opens SearchList for the entry the user taps. onCreate reads the caller's coordinates from the
 * starting intent and records Wi-Fi and mobile connectivity once. It then fills the shared values
 * list, wraps it in the inner Store_row adapter and orders it by name through compare(). Typed
 * text goes to the adapter's Filter, which matches against values and swaps the adapter's rows
 * reference for the result, so getCount and getView show only the matches. The activity also loads
 * one interstitial ad to show after a tap, handles rate, about and feedback menu actions, and
 * leaves only after two back presses within two seconds.
 */
package com.vellarex.store_locator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Extends ActionBarSherlock's SherlockActivity, so the action bar and options menu come from that
 * library, and onCreateOptionsMenu and onOptionsItemSelected take its Menu and MenuItem types
 * rather than the platform ones.
 */
public class Stores extends SherlockActivity {
	
	/**
	 * The one adapter for the list. The inner Filter's publishResults also calls through this
	 * field, so onCreate must assign it before any text can be typed into the search box.
	 */
	Store_row adapter;
	/**
	 * Read once from the launching intent's extras and passed on unchanged, joined as "lat,lon",
	 * to SearchList on each tap. Bundle.getDouble returns 0.0 for an absent key, so a missing
	 * coordinate reaches SearchList as 0 rather than causing an error here.
	 */
	double lat, lon;
	/**
	 * Connectivity as it stood during onCreate; nothing here refreshes it. The tap handler decides
	 * from these two flags, so a network that connects or drops after the activity starts does not
	 * change which branch a tap takes.
	 */
	boolean isWifiConn,isMobileConn;
	LocationManager manager;
	boolean lo_flag = false;
	ListView list;
	EditText edit;
	/**
	 * Master list of every entry, filled once in onCreate. The adapter is built on it and every
	 * search reads from it, so filtering never removes anything from it, and clearing the search
	 * box can bring the whole set back.
	 */
	ArrayList<Store_row_dataset> values;
	/**
	 * Loaded once in onCreate and shown, only if loading has finished, right after a tap opens
	 * SearchList.
	 */
	private InterstitialAd interstitial;
	/**
	 * Builds both the market: link and the web store link in the rate action, so it must match the
	 * application id for either link to reach this app's listing.
	 */
	String appName = "com.vellarex.store_locator"; // package name
	/**
	 * Setup runs in a fixed order: views, ad, coordinates, connectivity, data, adapter, sort,
	 * listeners. The adapter has to exist before compare() and before the text watcher can fire,
	 * because both go through the adapter field.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stores);

		// Both views live in R.layout.stores, so setContentView must run first; before it,
		// findViewById has no layout to search and returns null.
		list = (ListView) findViewById(R.id.listView1);
		 edit = (EditText) findViewById(R.id.EditText01);
		 // Created empty here and filled below before the adapter is built on it.
		 values=new ArrayList<Store_row_dataset>();
		 
		 	// Create the interstitial.
			interstitial = new InterstitialAd(this);
			// Loading starts here and completes asynchronously; displayInterstitial checks
			// isLoaded later, so a tap that arrives before the load completes simply shows no ad.
			interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			interstitial.loadAd(adRequest);
		 
		

		 // getExtras() is used without a check, so this activity has to be started with an extras
		 // bundle; latitude and longitude are then read from it as doubles.
		 Intent i=getIntent();
		 lat=i.getExtras().getDouble("latitude");
		 lon=i.getExtras().getDouble("longitude");
		
			// Wi-Fi and mobile are queried separately and each result is kept in its own flag;
			// either one being connected is enough for a tap to go ahead.
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// devices without Wi-Fi hardware report no Wi-Fi network
			isWifiConn = networkInfo != null && networkInfo.isConnected();
			// networkInfo is reused for the mobile query; the Wi-Fi answer has already been copied
			// into isWifiConn, so overwriting it loses nothing.
			networkInfo = connMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// devices without a mobile radio report no mobile network
			isMobileConn = networkInfo != null && networkInfo.isConnected();
		 
			
		
			// Each entry gets a fresh Store_row_dataset because the list holds references: reusing
			// one object for every add would leave every row showing the last values written.
			// image is a drawable resource id handed to setImageResource in getView, head is the
			// name that is shown, searched and sorted on, and subhead is the description line.
			Store_row_dataset data=new Store_row_dataset();
			data.image=R.drawable.croma;
			data.head="Croma";
			data.subhead="TATA Croma is the nation's first large format specialist retail chain for consumer electronics and durables with successful expansion into Croma Zip stores, Croma Kiosks and latest online vertical, www.cromaretail.com.";
			// Entries are appended in source order, but the on-screen order comes from compare()
			// once the adapter exists, so a new entry can go anywhere in this block.
			values.add(data);
		
			 // Only the local variable is pointed at a new object; the entry already added stays
			 // in values unchanged.
			 data=new Store_row_dataset();
			data.image=R.drawable.dominos;
			data.head="Dominos";
			data.subhead="Domino's Pizza is an American restaurant chain and international franchise pizza delivery corporation headquartered at the Domino Farms Office Park campus in Ann Arbor Township, Michigan, United States";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.jumboback;
			data.head="Jumbo Electronics";
			data.subhead="Jumbo Electronics Company Ltd. (LLC) was founded in 1974. Jumbo is one of the leading names in the field of consumer electronics, information technology, telecommunications, home appliances, office automation and entertainment";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.kfc;
			data.head="Kfc";
			data.subhead="KFC is a fast food restaurant chain headquartered in Louisville, Kentucky, United States, which specializes in fried chicken.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.lifestyle;
			data.head="Lifestyle";
			data.subhead="Lifestyle International (P) Ltd, part of the prestigious Dubai based Landmark Group, started its operations in India with the launch of the first Lifestyle store in Chennai in 1999. In little over a decade\u2019s time, Lifestyle has established itself amongst the leading retail companies in India.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.mcdonald;
			data.head="McDonalds";
			data.subhead="The McDonald's Corporation is the world's largest chain of hamburger fast food restaurants, serving around 68 million customers daily in 119 countries.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.pizzahut1;
			data.head="Pizza Hut";
			data.subhead="Pizza Hut is an American restaurant chain and international franchise that offers different styles of pizza along with side dishes including salad, pasta, buffalo wings, breadsticks, and garlic bread";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.subway;
			data.head="Subway";
			data.subhead="Subway is an American fast food restaurant franchise that primarily sells submarine sandwiches and salads. It is owned and operated by Doctor's Associates, Inc.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.puma_back;
			data.head="Puma";
			data.subhead="Puma SE (officially branded as PUMA) is a major German multinational company that produces athletic and casual footwear, as well as sportswear, headquartered in Herzogenaurach, Bavaria, Germany. The company was formed in 1924 as Gebr\u00fcder Dassler Schuhfabrik by Adolf and Rudolf Dassler. The relationship between the two brothers deteriorated until the two agreed to split in 1948, forming two separate entities, Adidas and Puma. Both companies are currently based in Herzogenaurach, Germany.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.lee_cooper_back;
			data.head="Lee Cooper";
			data.subhead="Lee Cooper Brands is a British clothing company, operating worldwide, that licenses the sale of many Lee Cooper-branded items, including denim jeans. The head office is located in London, United Kingdom. The company originally produced workwear for export, and began to specialise in denim jackets and trousers in the 1930s.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.tommy_back;
			data.head="Tommy Hilfiger";
			data.subhead="As one of the world\u2019s leading premium lifestyle brands, Tommy Hilfiger delivers superior styling, quality and value to consumers worldwide. The brand celebrates the essence of Classic American Cool and provides a refreshing twist to the preppy fashion genre.Since its debut in 1985, the Tommy Hilfiger Group has become a US$ 4.6 billion apparel and retail company by offering consumers a breadth of beautifully designed, high quality products including men\u2019s, women\u2019s and children\u2019s apparel, sportswear, denim, and a range of licensed products such as accessories, fragrances and home furnishings.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.wildcraft_back;
			data.head="Wildcraft";
			data.subhead="Wildcraft is India\u2019s largest outdoor & adventure gear company At Wildcraft they design, develop, manufacture and distribute outdoor clothing like jackets, cheaters, huskies, & gear like rucksacks, backpacks, travel gear, camping gear, tents, sleeping bags, hiking footwear and accessories. Headquartered at Bangalore, India,";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.reebok_back;
			data.head="Reebok";
			data.subhead="Reebok International Limited was founded in 1895 in Bolton, Lancashire, England. It has been a subsidiary of the German group Adidas since 2005, and is a producer of athletic shoes, clothing, and accessories. The global headquarters are located in Canton, Massachusetts, U.S.; with regional offices in Amsterdam (EMEA), Montreal (Canada), Hong Kong (Asia Pacific) and Mexico City (Latin America).";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.adidas_back;
			data.head="Adidas";
			data.subhead="Adidas AG is a German multinational corporation that designs and manufactures sports shoes, clothing and accessories based in Herzogenaurach, Bavaria, Germany. It is the holding company for the Adidas Group, which consists of the Reebok sportswear company, TaylorMade-Adidas golf company (including Ashworth), Rockport, and 9.1% of FC Bayern Munich. Besides sports footwear, Adidas also produces other products such as bags, shirts, watches, eyewear, and other sports- and clothing-related goods. Adidas is the largest sportswear manufacturer in Germany and Europe and the second biggest sportswear manufacturer in the world, after Nike.";
			values.add(data);
			
			
			data=new Store_row_dataset();
			data.image=R.drawable.guess_back;
			data.head="Guess";
			data.subhead="Guess (styled as GUESS or Guess?) is an American upscale clothing line brand. Guess also markets other fashion accessories besides clothes, such as watches, jewelry and perfumes. The company also owns the line Marciano.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.provogue_back;
			data.head="Provogue";
			data.subhead="Provogue is a fashion and lifestyle retail business listed on the Mumbai and National Stock Exchange in India. The Provogue brand was launched in 1998 as a menswear fashion range of contemporary clothing with a styling that made it uniquely relevant for the Indian market and quickly established leadership. Over the years the brand has evolved into a comprehensive collection of men\u2019s and women\u2019s fashion apparel and accessories and has won numerous awards throughout its history. As of 2013, Provogue fashion collections are available through over 250 outlets in more than eighty cities across India.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.park_avenue_back;
			data.head="Park Avenue";
			data.subhead="The name PARK AVENUE was influenced by an elite, high street in Manhattan and is one of the most prestigious brands in the Raymond Apparel Ltd. portfolio.Today Park Avenue is among India's leading Men's Ready Made Garment brand. It enjoyed the Raymond Heritage and took the values of trust, integrity, quality and excellence.Park Avenue launched Women's range in 2007 catering to the need in the western formal wear segment. Innovation has been the brand's major strength.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.jack_back;
			data.head="JACK & JONES";
			data.subhead="The story of JACK & JONES begins in 1990 when BESTSELLER sends a young, fiery soul to the Oslo fashion fair with a modest, but carefully chosen collection aimed at young men. The reception exceeds all expectations and the creation of a new menswear brand is a reality.In the following years JACK\u2006&\u2006JONES manifests itself as one of the strongest jeans brands on the market and within a few years, the brand has several hundred stores.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.fcuk_back;
			data.head="FCUK";
			data.subhead="French Connection (also branded as FCUK) is a UK-based global retailer and wholesaler of fashion clothing, accessories and homeware. Founded in 1972 by Chief Executive Stephen Marks it is based in London and its parent company, French Connection Group plc, is listed on the London Stock Exchange.";
			values.add(data);
			
			
			data=new Store_row_dataset();
			data.image=R.drawable.nike_back;
			data.head="Nike";
			data.subhead="Nike, Inc. is an American multinational corporation that is engaged in the design, development, manufacturing and worldwide marketing and selling of footwear, apparel, equipment, accessories and services. The company is headquartered near Beaverton, Oregon, in the Portland metropolitan area, and is one of only two Fortune 500 companies headquartered in Oregon. It is one of the world's largest suppliers of athletic shoes and apparel and a major manufacturer of sports equipment, with revenue in excess of US$24.1 billion in its fiscal year 2012 (ending May 31, 2012). As of 2012, it employed more than 44,000 people worldwide. The brand alone is valued at $10.7 billion, making it the most valuable brand among sports businesses";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.levis_back;
			data.head="Levi's";
			data.subhead="Levi Strauss & Co. also known as LS&CO or simply Levi's, is a privately held American clothing company known worldwide for its Levi's brand of denim jeans. It was founded in 1853 when Levi Strauss came from Buttenheim, Bavaria, to San Francisco, California to open a west coast branch of his brothers' New York dry goods business. In 1871, a Reno Nevada tailor named Jacob Davis invented the work pants, combining the tough denim from Levi Strauss with the idea to add copper rivets to key stress points. On May 20, 2006, a historic marker sponsored by the Reno Historic Resources Commission was dedicated at 211 N. Virginia Street at the historic location of Jacob Davis' tailor shop.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.wrangler_back;
			data.head="Wrangler";
			data.subhead="Wrangler is an American manufacturer of jeans and other clothing items. The brand is owned by the VF Corporation, who also own Lee, JanSport, and The North Face, among others. Its headquarters is in downtown Greensboro, North Carolina in the United States, with production plants in a variety of locations throughout the world.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.woodland_back;
			data.head="Woodland";
			data.subhead="The brand Woodland is owned by Aero Group, the Flagship Company which began its operations in 1960 s and now has an asset base of over US$1000000. Today, the Aero Group is a highly integrated firm with its own leather tanning units and production facilities in India, Sri Lanka, Bangladesh, China, Vietnam, Indonesia, Malaysia, Philippines, Macau and Canada.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.audi_back;
			data.head="Audi";
			data.subhead="Audi AG is a German automobile manufacturer that designs, engineers, manufactures and distributes automobiles. Audi oversees worldwide operations from its headquarters in Ingolstadt, Bavaria, Germany. Audi-branded vehicles are produced in nine production facilities worldwide.Audi has been a majority owned (99.55%) subsidiary of Volkswagen Group since 1966, following a phased purchase of AUDI AG's predecessor, Auto Union, from Daimler-Benz. Volkswagen relaunched the Audi brand with the 1965 introduction of the Audi F103 series.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.bmw_back;
			data.head="BMW";
			data.subhead="Bayerische Motoren Werke AG commonly known as BMW or BMW AG, is a German automobile, motorcycle and engine manufacturing company founded in 1916.BMW is headquartered in Munich, Bavaria, Germany. It also owns and produces Mini cars, and is the parent company of Rolls-Royce Motor Cars. BMW produces motorcycles under BMW Motorrad. In 2012, the BMW Group produced 1,845,186 automobiles and 117,109 motorcycles across all of its brands. BMW is part of the German Big 3 luxury automakers, along with Audi and Mercedes-Benz, which are the three best-selling luxury automakers in the world.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.mercedes_back;
			data.head="Mercedes-Benz";
			data.subhead="Mercedes-Benz is a German automobile manufacturer, a multinational division of the German manufacturer Daimler AG. The brand is used for luxury automobiles, buses, coaches, and trucks. Mercedes-Benz is headquartered in Stuttgart, Baden-W\u00fcrttemberg, Germany.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.volvo_back;
			data.head="Volvo";
			data.subhead="Aktiebolaget Volvo is a Swedish multinational manufacturing company headquartered in Gothenburg, Sweden. Its principal activity is the production, distribution and sale of trucks, buses, and construction equipment. Volvo also supplies marine and industrial drive systems, and provides financial services. Although Volvo was established in 1915 as a subsidiary of AB SKF, a Swedish ball bearing manufacturer, the auto manufacturer considers itself officially founded on 14 April 1927, when the first car, the Volvo \u00d6V 4 series, affectionately known as Jakob, rolled out of the factory in Hisingen, Gothenburg.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.volkswagon_back;
			data.head="Volkswagen";
			data.subhead="Volkswagen is a German automobile manufacturer headquartered in Wolfsburg, Lower Saxony, Germany. Volkswagen is the top-selling and original marque of the Volkswagen Group, the biggest German automaker and the second largest automaker in the world.Volkswagen has three cars in the top 10 list of best-selling cars of all time compiled by the website 24/7 Wall St: the Volkswagen Golf, the Volkswagen Beetle, and the Volkswagen Passat. With these three cars, Volkswagen has the most cars of any automobile manufacturer in the list that are still being manufactured. Volkswagen ranks first in spending the most money of any automaker on research and development as of 2011.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.jaguar_back;
			data.head="Jaguar Cars";
			data.subhead="Jaguar Cars is a brand of Jaguar Land Rover, a British multinational car manufacturer headquartered in Whitley, Coventry, England, owned by Tata Motors since 2008.Jaguar was founded as the Swallow Sidecar Company in 1922, originally making motorcycle sidecars before developing passenger cars. The name was changed to Jaguar after World War II to avoid the unfavourable connotations of the SS initials. Sale to The British Motor Corporation followed in 1966, the resulting enlarged company now being renamed as British Motor Holdings (BMH), which in 1968 merged with Leyland Motor Corporation and became British Leyland, itself to be nationalised in 1975.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.toyota_back;
			data.head="Toyota";
			data.subhead="Toyota Motor Corporation is a Japanese automotive manufacturer headquartered in Toyota, Aichi, Japan. In 2013 the multinational corporation consisted of 333,498 employees worldwide and, as of January 2014, is the fourteenth-largest company in the world by revenue. Toyota was the largest automobile manufacturer in 2012 (by production). In July of that year, the company reported the production of its 200-millionth vehicle. Toyota is the world's first automobile manufacturer to produce more than 10 million vehicles per year. It did so in 2012 according to OICA, and in 2013 according to company data. As of November 2013, Toyota was the largest listed company in Japan by market capitalization (worth more than twice as much as #2-ranked SoftBank) and by revenue.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.sony_back;
			data.head="Sony";
			data.subhead="Sony Corporation, commonly referred to as Sony, is a Japanese multinational conglomerate corporation headquartered in K\u014dnan Minato, Tokyo, Japan. Its diversified business is primarily focused on the electronics, game, entertainment and financial services sectors. The company is one of the leading manufacturers of electronic products for the consumer and professional markets. Sony is ranked 87th on the 2012 list of Fortune Global 500.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.samsung_back;
			data.head="Samsung";
			data.subhead="Samsung Group is a South Korean multinational conglomerate company headquartered in Samsung Town, Seoul. It comprises numerous subsidiaries and affiliated businesses, most of them united under the Samsung brand, and is the largest South Korean chaebol (business conglomerate).";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.nokia_back;
			data.head="Nokia";
			data.subhead="Nokia Oyj is a Finnish communications and information technology multinational corporation that is headquartered in Espoo, Finland. The company provides Internet services, including applications, games, music, media and messaging services, including free-of-charge digital map information and navigation services delivered through its wholly owned subsidiary here. Its Nokia Solutions and Networks subsidiary provides telecommunications network equipment and services.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.apple_back;
			data.head="Apple Inc.";
			data.subhead="Apple Inc. is an American multinational corporation headquartered in Cupertino, California, that designs, develops, and sells consumer electronics, computer software and personal computers. Its best-known hardware products are the Mac line of computers, the iPod media player, the iPhone smartphone, and the iPad tablet computer. Its consumer software includes the OS X and iOS operating systems, the iTunes media browser, the Safari web browser, and the iLife and iWork creativity and productivity suites.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.htc_back;
			data.head="Htc";
			data.subhead="HTC Corporation formerly High-Tech Computer Corporation, is a Taiwanese manufacturer of smartphones and tablets headquartered in New Taipei City, Taiwan. Founded in 1997, HTC began as an original design manufacturer and original equipment manufacturer, designing and manufacturing devices such as mobile phones, touchscreen phones, and PDAs based on Windows Mobile OS and Brew MP to market to mobile network operators who were willing to pay a contract manufacturer for customized products.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.taco_back;
			data.head="Taco Bell";
			data.subhead="Taco Bell is an American chain of fast-food restaurants based in Irvine, California. A subsidiary of Yum! Brands, Inc., they serve a variety of Tex-Mex foods including tacos, burritos, quesadillas, nachos, other specialty items, and a variety of Value menu items. Taco Bell serves more than 2 billion customers each year in more than 6,500 restaurants mostly in the U.S., more than 80 percent of which are owned and operated by independent franchisees.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.dunkin_back;
			data.head="Dunkin Donuts";
			data.subhead="Dunkin Donuts is an American global doughnut company and coffeehouse chain based in Canton, Massachusetts. It was founded in 1950 by William Rosenberg in Quincy, Massachusetts.[1] Since its founding, the company has grown to become one of the largest coffee and baked goods chain in the world, with 15,000 restaurants in 37 different countries. The chain has grown to include over 1,000 items on their menu, including doughnuts, bagels, other baked goods, and a wide variety of hot and iced beverages.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.haldirams_back;
			data.head="Haldiram's";
			data.subhead="Haldiram's is an Indian sweets and snacks manufacturer based in Nagpur, Maharashtra. It was founded in 1937 by Gangabisenji Agrawal, as a retail sweets and namkeen shop in Bikaner, Rajasthan.[citation needed] Haldiram's has its own outlets and range of restaurants in Nagpur and Delhi. Now, Haldiram's products are exported to several countries worldwide.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.starbucks_back;
			data.head="Starbucks";
			data.subhead="Starbucks Corporation is an American global coffee company and coffeehouse chain based in Seattle, Washington. Starbucks is the largest coffeehouse company in the world, with 20,891 stores in 64 countries, including 13,279 in the United States, 1,324 in Canada, 989 in Japan, 851 in China and 806 in the United Kingdom.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.hyndai_back;
			data.head="Hyundai";
			data.subhead="The Hyundai Motor Company is a South Korean multinational automotive manufacturer headquartered in Seoul, South Korea. The company was founded in 1967 and, along with its 32.8% owned subsidiary, Kia Motors, together comprise the Hyundai Motor Group, which is the world's fifth largest automaker based on annual vehicle sales in 2012. In 2008, Hyundai Motor (without Kia) was ranked as the eighth largest automaker. As of 2012, the Company sold over 4.4 million vehicles worldwide in that year, and together with Kia total sales were 7.12 million.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.yamaha_back;
			data.head="Yamaha";
			data.subhead="Yamaha Corporation is a Japanese multinational corporation and conglomerate based in Japan with a very wide range of products and services, predominantly musical instruments, electronics, motorcycles and power sports equipment. Yamaha was established in 1887 as a piano and reed organ manufacturer by Torakusu Yamaha as Nippon Gakki Company, Limited in Hamamatsu, Shizuoka prefecture and was incorporated on October 12, 1897. The company's origins as a musical instrument manufacturer is still reflected today in the group's logo\u2014a trio of interlocking tuning forks.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.ktm_back;
			data.head="KTM";
			data.subhead="KTM-Sportmotorcycle AG is an Austrian motorcycle manufacturer, which was formed in 1992 but traces its foundation as early as in 1934. In 1992 the company was spun-off from its parent company KTM when it ran into financial troubles. KTM was split into four companies, all of which shared the same KTM branding, and in present have many more subsidiaries with the same branding. However, KTM-Sportmotorcycle is most commonly associated with the iconic KTM branding, because it still continues the flagship business of its parent company.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.bata_back;
			data.head="Bata Shoe";
			data.subhead="Bata (also known as Bata Shoe Organisation) is a family-owned global footwear and fashion accessory manufacturer and retailer with acting headquarters located in Lausanne, Switzerland. Organised into three business units: Bata Europe, based in Italy; Bata Emerging Market (Asia, Pacific, Africa and Latin America), based in Singapore, and Bata Protective (worldwide B2B operations), based in the Netherlands, the organisation has a retail presence in over 70 countries and production facilities in 26 countries.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.nothface_back;
			data.head="The North Face";
			data.subhead="The North Face, Inc. is an American outdoor product company specializing in outerwear, fleece, coats, shirts, footwear, and equipment such as backpacks, tents, and sleeping bags.Its wilderness chic clothing and equipment lines are catered towards college students, climbers, mountaineers, skiers, snowboarders, hikers, and endurance athletes.The company sponsors professional athletes from the worlds of running, climbing, skiing and snowboarding.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.gap_back;
			data.head="GAP";
			data.subhead="The Gap, Inc., commonly known as Gap Inc. or Gap, is an American multinational clothing and accessories retailer. It was founded in 1969 by Donald G. Fisher and Doris F. Fisher and is headquartered in San Francisco, California. The company operates five primary divisions: the namesake banner, Banana Republic, Old Navy, Piperlime, and Athleta. Gap Inc. was surpassed by Spanish-based Inditex Group as the world's largest apparel retailer, based on the total numbers of international locations, however it remains the largest specialty retailer in the United States. As of September 2008, the company has approximately 135,000 employees and operates 3,076 stores worldwide, of which 2,551 are located in the U.S";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.marks_back;
			data.head="Marks & Spencer";
			data.subhead="Marks and Spencer plc is a major British multinational retailer headquartered in the City of Westminster, London. It specialises in the selling of clothing, home products and luxury food products. M&S was founded in 1884 by Michael Marks and Thomas Spencer in Leeds. In 1998, the company became the first British retailer to make a pre-tax profit of over \u00a31 billion,[3] although subsequently it went into a sudden slump, which took the company, its shareholders, who included hundreds of thousands of small investors, and nearly all retail analysts and business journalists, by surprise.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.suzuki_back;
			data.head="Suzuki";
			data.subhead="Suzuki Motor Corporation is a Japanese multinational corporation headquartered in Minami-ku, Hamamatsu, Japan, which specializes in manufacturing automobiles, four-wheel drive vehicles, motorcycles, all-terrain vehicles (ATVs), outboard marine engines, wheelchairs and a variety of other small internal combustion engines. In 2011, Suzuki was the tenth biggest automaker by production worldwide. Suzuki employs over 45,000 and has 35 main production facilities in 23 countries and 133 distributors in 192 countries. According to statistics from the Japan Automobile Manufacturers Association (JAMA), Suzuki is Japan's second-largest manufacturer of small cars and trucks.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.esprit_back;
			data.head="Esprit";
			data.subhead="Esprit Holdings Limited is a publicly owned manufacturer of clothing, footwear, accessories, jewellery and housewares under the Esprit label. The company is headquartered in Kowloon, Hong Kong, and Ratingen (near D\u00fcsseldorf), Germany. In the 2007\u20132008 business year, Esprit Holdings Limited generated a worldwide sales of around EUR 3.25 billion (as of 30.06.2008). Esprit operates more than 770 retail stores worldwide and distributes products to more than 15,150 wholesale locations around the globe. Esprit has more than 1.1 million square meters of retail space in 40 countries.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.samsonite_logo;
			data.head="Samsonite";
			data.subhead="Samsonite International S.A. is an American multinational luggage manufacturer and retailer, with products ranging from large suitcases to small toiletries bags and briefcases. It was founded in Denver, Colorado in 1910 by Jesse Shwayder. Shwayder named one of his initial cases Samson, after the Biblical strongman, and began using the trademark Samsonite in 1941. The company changed its name to Samsonite in 1966.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.honda_back;
			data.head="Honda";
			data.subhead="Honda Motor Co., Ltd. is a Japanese public multinational corporation primarily known as a manufacturer of automobiles and motorcycles.Honda has been the world's largest motorcycle manufacturer since 1959, as well as the world's largest manufacturer of internal combustion engines measured by volume, producing more than 14 million internal combustion engines each year. Honda became the second-largest Japanese automobile manufacturer in 2001. Honda was the eighth largest automobile manufacturer in the world behind General Motors, Volkswagen Group, Toyota, Hyundai Motor Group, Ford, Nissan, and PSA in 2011.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.lacoste;
			data.head="Lacoste";
			data.subhead="Lacoste is a French clothing company founded in 1933 that sells high-end clothing, footwear, perfume, leather goods, watches, eyewear, and most famously polo shirts. In recent years, Lacoste has introduced a home line of sheeting and towels. The company can be recognized by its green crocodile logo. Ren\u00e9 Lacoste, the company's founder, was nicknamed the Crocodile by fans because of his tenacity on the tennis court. In November 2012 Lacoste was bought by Swiss family-held group Maus Fr\u00e8res.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.zara_back;
			data.head="Zara";
			data.subhead="Zara is a Spanish clothing and accessories retailer based in Arteixo, Galicia, and founded in 1975 by Amancio Ortega and Rosal\u00eda Mera. It is the flagship chain store of the Inditex group, The world's largest apparel retailer, the fashion group also owns brands such as Massimo Dutti, Pull and Bear, Uterq\u00fce, Stradivarius and Bershka.It is claimed that Zara needs just two weeks to develop a new product and get it to stores, compared to the six-month industry average, and launches around 10,000 new designs each year. Zara has resisted the industry-wide trend towards transferring fast fashion production to low-cost countries.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.chicco_back;
			data.head="Chicco";
			data.subhead="Chicco is an Italian baby care brand established in 1958 and it is the most important brand of Artsana, an Italian company founded in 1946. Chicco specializes in making clothing and equipment for babies and toddlers, including strollers, high chairs, car seats and toys. It is based in Como (Lombardy).Chicco is a multinational company that is present in more than 170 different countries through its offices or licensed distributors. Other than Italy, the biggest markets for Chicco products are Spain, USA, Portugal, France, Brazil, Germany, Greece, Russia and Ukraine. There are over 400 Chicco shops in the world.";
			values.add(data);
			
			data=new Store_row_dataset();
			data.image=R.drawable.forever_back;
			data.head="Forever 21";
			data.subhead="Forever 21 is an American chain of fashion retailers with its headquarters in Los Angeles, California and sales of $3.7 billion in 2013. Forbes ranked Forever 21 as the 122nd largest private company in America. From the initial, small, 900 square ft. Los Angeles store in 1984 to over 480 locations in the United States and abroad today, Forever 21 has experienced immense growth. The stores themselves have also expanded, including 9,000 square ft. shops in malls and 24,000 square ft. XXI flagship stores. According to Adrienne Tennant, an analyst at Wedbush Morgan Securities, and Andrea Chang of the Los Angeles Times, Forever 21 is known for its trendy offerings and its economical pricing. Women\u2019s, men\u2019s, and girls\u2019 clothing, accessories, and beauty products are sold. The company has also been involved in various controversies, ranging from labor practice issues and copyright infraction accusations to religion.";
			// Last entry. values is complete before the adapter is created, and both the adapter's
			// initial rows and every later search work from this list.
			values.add(data);
			
		
		// The adapter's rows starts out as this same values list, so every entry is shown until a
		// filter result replaces rows.
		adapter = new Store_row(this, R.layout.store_row, values);
		
		list.setAdapter(adapter);
		// Sorting after setAdapter still reaches the screen because compare() ends with
		// notifyDataSetChanged, which makes the ListView redraw in the new order.
		compare();
		
		
		
		// Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
		// and left empty.
		edit.addTextChangedListener(new TextWatcher() {
			

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// The query is trimmed before filtering, so surrounding spaces are ignored: typing
				// " ab " searches for "ab". A box holding only spaces trims to "", which
				// performFiltering answers with the full list.
				if (s != null) {
					// getFilter builds a new Filter on each call. filter() runs performFiltering
					// on a worker thread and delivers publishResults back on the UI thread, so the
					// visible list changes shortly after this method returns, not inside it.
					adapter.getFilter().filter(s.toString().trim());
				}

				// Redraws with whatever rows holds right now; the filtered result arrives later,
				// when publishResults notifies the adapter again.
				adapter.notifyDataSetChanged();

			}
		});
		
		
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// pos and the id are not used; the entry is identified from the tapped row view v.
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long arg3) {

				// Name and description are read back from the tapped row's own TextViews, which
				// getView filled from rows. That gives the entry actually shown at that position
				// even while a search is active, whereas getItem is not overridden here and
				// answers from the ArrayAdapter's own list.
				TextView storename = (TextView) v.findViewById(R.id.textView1);

				String Store = storename.getText().toString();
				
				TextView storedetail = (TextView) v.findViewById(R.id.textView2);

				String detail = storedetail.getText().toString();
				
				
				
				// Uses the flags captured in onCreate. Only when both are false does the tap end
				// in a short toast, with nothing started and no ad shown.
				if (!(isMobileConn) && !(isWifiConn)) {

					Toast.makeText(Stores.this, "No Internet Connection",
							Toast.LENGTH_SHORT).show();

				} else {
					// SearchList receives three string extras: key holds the shown name, detail
					// the description and location the coordinates.
					Intent i = new Intent(Stores.this, SearchList.class);
					i.putExtra("key", Store);
					i.putExtra("detail", detail);
					// String concatenation formats each double with Double.toString, so lat 10.5
					// and lon 20.25 become "10.5,20.25".
					i.putExtra("location", lat + "," + lon);
					startActivity(i);
					// The ad is offered only on this branch, after SearchList has been started;
					// whether it appears depends on isLoaded at this moment.
					displayInterstitial();
				}
			}
		});
	} 
	
	/**
	 * Shows the interstitial only once the load started in onCreate has completed; otherwise the
	 * call does nothing, and nothing in this class starts another load.
	 */
	public void displayInterstitial() {
		  if (interstitial.isLoaded()) {

			  // Writes a marker line to standard output, which Android sends to the system log.
			  System.out.println("addd");
		    interstitial.show();
		  }
		}

	
	/**
	 * Inflates R.menu.main through the Sherlock inflater and returns true so the menu is
	 * displayed; the item ids it provides are the ones handled in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater mi = getSupportMenuInflater();
		mi.inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Returns true for the three ids it handles so the event stops here; any other id falls
	 * through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		switch (mi.getItemId()) {
		case R.id.rate_us:
			// The market: scheme is tried first so a store app can open the listing directly. When
			// no installed activity handles that scheme, startActivity throws
			// ActivityNotFoundException and the same listing is opened as a web page instead.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + appName)));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ appName)));
			}
			return true;

		// Opens the About screen with no extras and consumes the event.
		case R.id.about:
			Intent i = new Intent(Stores.this, About.class);
			startActivity(i);
			return true;
		// Builds an ACTION_SEND intent with recipient and subject extras; the MIME type set next
		// decides which apps the chooser offers.
		case R.id.feedback:
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback(Store Locator)");
			// createChooser makes the user pick the sending app on every use instead of a saved
			// default; the empty string is the chooser's title.
			startActivity(Intent.createChooser(emailIntent, ""));
			return true;

		default:
			return super.onOptionsItemSelected(mi);
		}
	}
	
	/**
	 * Orders the adapter's entries by head and then asks the list to redraw. Called once from
	 * onCreate, after setAdapter.
	 */
	public void compare(){
		adapter.sort(new Comparator<Store_row_dataset>() {
			@Override
			public int compare(Store_row_dataset lhs, Store_row_dataset rhs) {
				
				// String.compareTo compares UTF-16 code units and is case-sensitive, so every
				// uppercase ASCII letter sorts before every lowercase one: "Zeta" (Z is 90) comes
				// before "alpha" (a is 97), and "AB" before "Ab". Equal heads return 0. A null
				// head would throw NullPointerException here, so every entry needs a head.
				return  lhs.head.compareTo(rhs.head);
			}
		});
		// Without this notification the ListView would keep drawing the rows it laid out before
		// the sort.
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Adapter that draws from its own rows field rather than from the ArrayAdapter's internal
	 * list: getCount and getView read rows and the filter reassigns it, so swapping that one
	 * reference is what changes the visible list.
	 */
	public class Store_row extends ArrayAdapter<Store_row_dataset> {

		/**
		 * Kept only to obtain the layout inflater in getView.
		 */
		Context context;
		/**
		 * The list currently on screen. It starts as the list passed to the constructor, which is
		 * values, and publishResults later sets it to values again or to a new list of matches.
		 */
		ArrayList<Store_row_dataset> rows;
		/**
		 * Lock taken in performFiltering, which runs on the filter's worker thread, around copying
		 * values into rows and reading values for an empty query.
		 */
		private final Object mLock = new Object();

		/**
		 * textViewResourceId only reaches the ArrayAdapter constructor; getView inflates
		 * R.layout.store_row itself.
		 */
		public Store_row(Context context, int textViewResourceId,
				ArrayList<Store_row_dataset> rows) {

			super(context, textViewResourceId, rows);

			this.context = context;
			this.rows = rows;
		}

		/**
		 * Counts rows, so the ListView shows exactly as many rows as the last filter result held;
		 * a query with no matches gives zero rows.
		 */
		@Override
		public int getCount() {
			return rows.size();
		}

		/**
		 * The position serves as the id, so ids follow the current filtered order and the same
		 * entry can have a different id after a search.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Fills the row for a position in rows, reusing convertView when the ListView offers a
		 * recycled row.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;

			// Inflation happens only when no recycled view is on offer. A reused view still shows
			// its previous entry until the three setters below overwrite it, so all three must be
			// set on every call.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null parent, so the row is not attached here; the ListView adds
				// it once getView returns it.
				view = inflater.inflate(R.layout.store_row, null);
			}

			TextView txt = (TextView) view.findViewById(R.id.textView1);
			TextView txt1 = (TextView) view.findViewById(R.id.textView2);
			ImageView img = (ImageView) view.findViewById(R.id.imageView1);

			// position indexes rows, which is in range because getCount reported rows.size().
			Store_row_dataset data = rows.get(position);

			txt.setText(data.head);

			txt1.setText(data.subhead);

			// image is passed straight to setImageResource, so it has to be a valid drawable
			// resource id.
			img.setImageResource(data.image);

			return view;
		}

		/**
		 * Builds the matches for a query. The query is lower-cased and each entry's getHead(),
		 * trimmed and lower-cased, is tested with contains, so a match can start anywhere in the
		 * name: "Ba" becomes "ba" and matches a head "Cobalt Shoes". values is scanned in its
		 * current sorted order, so matches keep that order.
		 */
		private ArrayList<Store_row_dataset> getFilteredResults(
				CharSequence constraint) {

			System.out.println(constraint);
			ArrayList<Store_row_dataset> tempSearchedList;
			// Both sides of the comparison are lower-cased with the default locale, which makes
			// the match ignore case.
			String s = constraint.toString().toLowerCase();

			// For an empty query the answer is values itself, not a copy, and no scan is made.
			if (s == null) {
				tempSearchedList = values;
			} else if (s.equals("")) {
				tempSearchedList = values;
			} else {
				// A non-empty query gets a fresh list, so adding matches never changes values.
				tempSearchedList = new ArrayList<Store_row_dataset>();
				for (int i = 0; i < values.size(); i++) {
					if (values.get(i).getHead().trim()
							.toLowerCase().contains(s)) {
						
						tempSearchedList.add(values.get(i));
					}
				}
			}
			// The returned list becomes rows through publishResults, which reads its contents and
			// size from the FilterResults that performFiltering builds around it.
			return tempSearchedList;
		}

		/**
		 * Returns a new Filter on every call. The Filter keeps no state of its own; everything it
		 * changes is the adapter's rows field.
		 */
		@Override
		public Filter getFilter() {
			return new Filter() {

				// Runs on the UI thread with whatever performFiltering returned and installs
				// results.values as rows. A result with at least one entry calls
				// notifyDataSetChanged; an empty one calls notifyDataSetInvalidated, so a query
				// matching nothing, such as "zzz", leaves the list without rows.
				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint,
						FilterResults results) {
					rows = (ArrayList<Store_row_dataset>) results.values;
					if (results.count > 0) {
						adapter.notifyDataSetChanged();
					} else {
						adapter.notifyDataSetInvalidated();
					}
				}

				// Runs on the filter's worker thread and only prepares the result; apart from the
				// null case below it leaves rows for publishResults to replace on the UI thread.
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					FilterResults results = new FilterResults();
					// rows is set in the constructor, so this copy runs only if rows has become
					// null; rows then holds a separate copy of values rather than values itself.
					if (rows == null) {
						synchronized (mLock) {
							rows = new ArrayList<Store_row_dataset>(values);
						}
					}

					// A null or zero-length query answers with the whole values list and its size,
					// which restores every entry once the search box is cleared.
					if (constraint == null || constraint.length() == 0) {

						synchronized (mLock) {
							results.values = values;
							results.count = values.size();
						}
					} else {
						// A non-empty query is scanned in getFilteredResults. count must equal the
						// list size, because publishResults chooses between changed and
						// invalidated on it.
						ArrayList<Store_row_dataset> filteredResults = getFilteredResults(constraint);
						results = new FilterResults();
						results.values = filteredResults;
						results.count = filteredResults.size();

					}
					return results;
				}
			};
		}

	}
	
	/**
	 * True for two seconds after a first back press; while it is set, the next back press leaves
	 * the activity.
	 */
	private boolean doubleBackToExitPressedOnce;
	@Override
	public void onBackPressed() {
	    // Second press inside the window: the default back handling runs, which finishes this
	    // activity.
	    if (doubleBackToExitPressedOnce) {
	        super.onBackPressed();
	       
	    }
	    
	    else{
	    	// First press only arms the flag and shows a hint. Example: a press at 0 s arms it; a
	    	// press at 1.5 s exits, while a press at 2.5 s finds it already cleared and only shows
	    	// the hint again.
	    	this.doubleBackToExitPressedOnce = true;
	    	Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
	    	
	    	// new Handler() binds to the looper of the calling thread, here the UI thread, so the
	    	// reset runs on the same thread that reads the flag and needs no locking.
	    	new Handler().postDelayed(new Runnable() {

	            @Override
	            public void run() {
	                // Clearing the flag ends the window, so a later press starts the two-press
	                // sequence over.
	                doubleBackToExitPressedOnce=false;                       
	            }
	        }, 2000);
	    }
	}
	
}
