/*
 * Tests PaymentChannelParser.parseChannels against hand-built JSON. The tests check which outer
 * channels and sub-entries survive, how text fields become numbers, and which data object each
 * channel type gets. Every value is put in as a string, as sub shows, so the tests exercise the
 * parser's handling of text.
 */
package com.baidu.platformsdk.pay.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.platformsdk.pay.channel.gamecard.GameCardChannel;
import com.baidu.platformsdk.pay.channel.rechargecard.RechargeCardChannel;
import com.baidu.platformsdk.pay.common.DefaultChannelData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The payment-channel list.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelParserTest {

	/**
	 * Builds a sub-entry whose ID and Name are both id, with PayID "p-" plus id and PayType "1".
	 * The other fields come as key, value pairs, so pairs must have even length or pairs[i + 1]
	 * runs past the end.
	 */
	private static JSONObject sub(String id, String... pairs) throws Exception {
		JSONObject sub = new JSONObject().put("ID", id).put("Name", id).put("PayID", "p-" + id)
				.put("PayType", "1");
		for (int i = 0; i < pairs.length; i += 2) {
			sub.put(pairs[i], pairs[i + 1]);
		}
		return sub;
	}

	/** Parses one outer channel with the given sub-entries; returns its configs, or none. */
	private static List<? extends ChannelConfig<?>> parse(String type, JSONObject... subs)
			throws Exception {
		JSONObject channel = new JSONObject().put("ID", type).put("Name", type)
				.put("Channel", new JSONArray(Arrays.asList(subs)));
		List<ChannelItem> items = PaymentChannelParser.parseChannels(
				new JSONObject().put("PaymentChannel", new JSONArray().put(channel)));
		// An outer channel whose every entry is dropped is itself dropped, so
		// assertNull(parse(...)) means the single entry given was rejected.
		return items.isEmpty() ? null : items.get(0).channels;
	}

	@Test
	public void parsesChannelListAndSkipsBadEntries() throws Exception {
		// Five outer channels go in. Three parse, while UnknownPay and the TencentPay entry, which
		// has no Name, are left out.
		JSONArray list = new JSONArray()
				.put(new JSONObject().put("ID", "AliPay").put("Name", "支付宝").put("ActionType", "2")
						.put("SpecialOfferDesc", "9折").put("Channel", new JSONArray()
								.put(sub("AliKuai", "AmountLimit", "1,500", "QueryTime", " 5 ",
										"HintText", "快捷"))
								.put(sub("AliFast"))))
				.put(new JSONObject().put("ID", "RechargeCardPay").put("Name", "充值卡")
						.put("Channel", new JSONArray().put(sub("RechargeCard", "BankID", "CM",
								"AmountList", "100,30,50", "CardNoLengthLimit", "19,17"))))
				.put(new JSONObject().put("ID", "GameCardPay").put("Name", "点卡")
						.put("Channel", new JSONArray().put(sub("GameCard", "BankID", "JW",
								"AmountList", "10,5", "Ratio", "0.8", "CardPswLengthLimit", "8"))))
				.put(new JSONObject().put("ID", "UnknownPay").put("Name", "x")
						.put("Channel", new JSONArray().put(sub("Unknown"))))
				.put(new JSONObject().put("ID", "TencentPay")
						.put("Channel", new JSONArray().put(sub("TencentWap"))));

		List<ChannelItem> items = PaymentChannelParser.parseChannels(
				new JSONObject().put("PaymentChannel", list));

		assertEquals(3, items.size());
		ChannelItem ali = items.get(0);
		assertEquals("AliPay", ali.type);
		assertEquals("支付宝", ali.name);
		assertEquals("9折", ali.specialOfferDesc);
		assertEquals(2, ali.actionType);
		assertEquals(2, ali.channels.size());
		ChannelConfig<?> kuai = ali.channels.get(0);
		assertEquals("AliKuai", kuai.id);
		assertEquals("p-AliKuai", kuai.payId);
		assertEquals("1", kuai.payType);
		// AmountLimit "1,500" gives the minimum and maximum in yuan: 1 becomes 100 cents and 500
		// becomes 50000.
		assertEquals(100, kuai.minAmount);
		assertEquals(50000, kuai.maxAmount);
		// QueryTime " 5 " is trimmed before it is parsed.
		assertEquals(5, kuai.queryTime);
		assertEquals("快捷", kuai.hintText);
		assertEquals("AliPay", kuai.channelType);
		// AliPay adds no fields, so data is the shared DefaultChannelData marker.
		assertSame(DefaultChannelData.INSTANCE, kuai.data);
		// AliFast has no HintText, and that becomes an empty string, not null.
		assertEquals("", ali.channels.get(1).hintText);

		ChannelConfig<?> recharge = items.get(1).channels.get(0);
		assertEquals("RechargeCardPay", recharge.channelType);
		// With no AmountLimit, the test expects maxAmount 10000, which is the largest card amount,
		// 100 yuan, in cents.
		assertEquals(10000, recharge.maxAmount);
		RechargeCardChannel card = (RechargeCardChannel) recharge.data;
		assertEquals("CM", card.bankId);
		// The amount list comes back in cents and sorted: "100,30,50" gives 3000, 5000, 10000.
		assertEquals(Arrays.asList(3000L, 5000L, 10000L), card.amountList);
		// Length limits are sorted too: "19,17" gives 17, 19.
		assertEquals(Arrays.asList(17, 19), card.cardNoLengthLimit);

		ChannelConfig<?> game = items.get(2).channels.get(0);
		assertEquals("GameCardPay", game.channelType);
		assertEquals(1000, game.maxAmount);
		GameCardChannel gameCard = (GameCardChannel) game.data;
		assertEquals("JW", gameCard.bankId);
		// Ratio is parsed as a double and kept as it is, not converted to cents.
		assertEquals(0.8, gameCard.ratio, 0);
		assertEquals(Arrays.asList(500L, 1000L), gameCard.amountList);
		assertEquals(Arrays.asList(8), gameCard.cardPswLengthLimit);
	}

	@Test
	public void amountLimitForms() throws Exception {
		// ",100" means up to 100 yuan with a minimum of 0. "10," means from 10 yuan with no upper
		// bound, which is Long.MAX_VALUE. An empty string also means no upper bound.
		ChannelConfig<?> upTo = parse("AliPay", sub("AliKuai", "AmountLimit", ",100")).get(0);
		assertEquals(0, upTo.minAmount);
		assertEquals(10000, upTo.maxAmount);
		ChannelConfig<?> from = parse("AliPay", sub("AliKuai", "AmountLimit", "10,")).get(0);
		assertEquals(1000, from.minAmount);
		assertEquals(Long.MAX_VALUE, from.maxAmount);
		assertEquals(Long.MAX_VALUE, parse("AliPay", sub("AliKuai", "AmountLimit", "")).get(0).maxAmount);
		// A single number, or three parts, rejects the entry.
		assertNull(parse("AliPay", sub("AliKuai", "AmountLimit", "100")));
		assertNull(parse("AliPay", sub("AliKuai", "AmountLimit", "1,2,3")));
	}

	@Test
	public void actionTypeFallbackAndBadQueryTime() throws Exception {
		// ActionType "7" is expected to fall back to 0. Of the two Kubi entries, the one with
		// QueryTime "soon" is dropped, and the one without QueryTime gets 0.
		JSONObject channel = new JSONObject().put("ID", "KubiPay").put("Name", "Kubi")
				.put("ActionType", "7").put("Channel", new JSONArray().put(sub("Kubi"))
						.put(sub("Kubi", "QueryTime", "soon")));
		ChannelItem item = PaymentChannelParser.parseChannels(new JSONObject()
				.put("PaymentChannel", new JSONArray().put(channel))).get(0);

		assertEquals(0, item.actionType);
		assertEquals(1, item.channels.size());
		assertEquals(0, item.channels.get(0).queryTime);
	}

	@Test
	public void cardEntriesNeedBankAmountListAndRatio() throws Exception {
		// Recharge card entries need both BankID and AmountList. Game card entries also need a
		// Ratio that parses as a number.
		assertNull(parse("RechargeCardPay", sub("RechargeCard", "AmountList", "10")));
		assertNull(parse("RechargeCardPay", sub("RechargeCard", "BankID", "CM")));
		assertNull(parse("GameCardPay", sub("GameCard", "BankID", "JW", "AmountList", "10")));
		assertNull(parse("GameCardPay", sub("GameCard", "BankID", "JW", "AmountList", "10",
				"Ratio", "high")));
		// Ratio "1" passes, and "50,10,30" comes back sorted as 1000, 3000, 5000 cents.
		GameCardChannel card = (GameCardChannel) parse("GameCardPay", sub("GameCard", "BankID", "JW",
				"AmountList", "50,10,30", "Ratio", "1")).get(0).data;
		assertEquals(Arrays.asList(1000L, 3000L, 5000L), card.amountList);
	}

	@Test
	public void intAndLongListSpacing() throws Exception {
		// The length lists accept no spaces, so "16, 19" rejects the entry, while the amount list
		// accepts "10, 50".
		assertNull(parse("RechargeCardPay", sub("RechargeCard", "BankID", "CM",
				"AmountList", "10", "CardNoLengthLimit", "16, 19")));
		RechargeCardChannel card = (RechargeCardChannel) parse("RechargeCardPay", sub("RechargeCard",
				"BankID", "CM", "AmountList", "10, 50", "CardNoLengthLimit", "19,16,")).get(0).data;
		assertEquals(Arrays.asList(1000L, 5000L), card.amountList);
		assertEquals(Arrays.asList(16, 19), card.cardNoLengthLimit);
		// An empty item inside the list, as in "10,,50", rejects the entry.
		assertNull(parse("RechargeCardPay", sub("RechargeCard", "BankID", "CM",
				"AmountList", "10,,50")));
		// A lone comma gives an empty length list rather than rejecting the entry.
		GameCardChannel gameCard = (GameCardChannel) parse("GameCardPay", sub("GameCard", "BankID",
				"JW", "AmountList", "10", "Ratio", "1", "CardPswLengthLimit", ",")).get(0).data;
		assertTrue(gameCard.cardPswLengthLimit.isEmpty());
	}
}
