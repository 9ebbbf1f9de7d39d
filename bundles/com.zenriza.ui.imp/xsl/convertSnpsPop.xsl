<?xml version="1.0" encoding="UTF-8"?>
<!--
	Sunopsis export of an interface to a mapping: the interface (SnpPop) becomes the mapping, its
	sources (SnpSourceTab) source datastores with the columns the export lists for their tables
	(SnpCol), its target table the target datastore whose fields are the mapped columns (SnpPopCol)
	with their expressions, its joins (SnpJoin) and filters (SnpFilter) joins and filters. The
	datastores and fields refer to the metadata imported from the models of their tables: the
	element TAB_<ITable> or COL_<ICol> of the file MOD_<IMod>, each after the import id prefix.
	References name their element and its file by ids: the designer finds the file by its id,
	whatever the path before the '#'.
-->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:xs="http://www.w3.org/2001/XMLSchema" xmlns:map="http://www.zenriza.com/v2/map"
		xmlns:imp="urn:com.zenriza.ui.imp" exclude-result-prefixes="xs imp">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:param name="import.id" select="''"/>

	<xsl:key name="sources" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpSourceTab']" use="imp:field(., 'IPop')"/>
	<xsl:key name="columns" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpCol']" use="imp:field(., 'ITable')"/>
	<xsl:key name="mapped" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpPopCol']" use="imp:field(., 'IPop')"/>
	<xsl:key name="joins" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpJoin']" use="imp:field(., 'IPop')"/>
	<xsl:key name="filters" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpFilter']" use="imp:field(., 'IPop')"/>

	<!-- the value of a field of an object; "null" is no value -->
	<xsl:function name="imp:field" as="xs:string">
		<xsl:param name="object" as="element()"/>
		<xsl:param name="name" as="xs:string"/>
		<xsl:variable name="value" select="normalize-space($object/Field[@name = $name])"/>
		<xsl:sequence select="if ($value = 'null') then '' else $value"/>
	</xsl:function>

	<!-- the reference to an imported metadata element (TAB or COL) of the model of a table -->
	<xsl:function name="imp:ref" as="xs:string">
		<xsl:param name="kind" as="xs:string"/>
		<xsl:param name="id" as="xs:string"/>
		<xsl:param name="model" as="xs:string"/>
		<xsl:sequence select="concat('./#', $import.id, $kind, '_', $id, '?fileId=', $import.id, 'MOD_', $model, '?')"/>
	</xsl:function>

	<xsl:template match="/">
		<xsl:for-each select="(//Object[@class = 'com.sunopsis.dwg.dbobj.SnpPop'])[1]">
			<xsl:variable name="pop" select="concat($import.id, 'POP_', imp:field(., 'IPop'))"/>
			<xsl:variable name="model" select="imp:field(., 'IMod')"/>
			<map:map id="{$pop}" name="{imp:field(., 'PopName')}" internalVersion="8">
				<xsl:for-each select="key('sources', imp:field(., 'IPop'))">
					<xsl:variable name="source" select="concat($import.id, 'SRC_', imp:field(., 'ISourceTab'))"/>
					<xsl:variable name="sourceModel" select="imp:field(., 'IMod')"/>
					<datastore id="{$source}" alias="{(imp:field(., 'SrcTabAlias')[. != ''], imp:field(., 'TableName'))[1]}"
							ref="{imp:ref('TAB', imp:field(., 'ITable'), $sourceModel)}">
						<xsl:for-each select="key('columns', imp:field(., 'ITable'))">
							<xsl:sort select="number(imp:field(., 'Pos'))"/>
							<field id="{$source}_COL_{imp:field(., 'ICol')}" name="{imp:field(., 'ColName')}"
									ref="{imp:ref('COL', imp:field(., 'ICol'), $sourceModel)}"/>
						</xsl:for-each>
					</datastore>
				</xsl:for-each>
				<datastore id="{$pop}_TRG" alias="{imp:field(., 'TableName')}" ref="{imp:ref('TAB', imp:field(., 'ITable'), $model)}"
						control="true" subExpression="[A]">
					<xsl:for-each select="key('mapped', imp:field(., 'IPop'))">
						<xsl:variable name="field" select="concat($import.id, 'POPCOL_', imp:field(., 'IPopCol'))"/>
						<field id="{$field}" name="{imp:field(., 'ColName')}" ref="{imp:ref('COL', imp:field(., 'ICol'), $model)}">
							<expression id="{$field}_expression" setDescriptorRef="{$pop}_TRG_setDesc">
								<expression><xsl:value-of select="Field[@name = 'Expression'][. != 'null']"/></expression>
							</expression>
						</field>
					</xsl:for-each>
					<setDescriptor id="{$pop}_TRG_setDesc" label="A"/>
				</datastore>
				<xsl:for-each select="key('joins', imp:field(., 'IPop'))">
					<join id="{$import.id}JOIN_{imp:field(., 'IJoin')}">
						<expression><xsl:value-of select="Field[@name = 'Expression'][. != 'null']"/></expression>
					</join>
				</xsl:for-each>
				<xsl:for-each select="key('filters', imp:field(., 'IPop'))">
					<filter id="{$import.id}FILTER_{imp:field(., 'IFilter')}">
						<expression><xsl:value-of select="Field[@name = 'Expression'][. != 'null']"/></expression>
					</filter>
				</xsl:for-each>
			</map:map>
		</xsl:for-each>
	</xsl:template>
</xsl:stylesheet>
